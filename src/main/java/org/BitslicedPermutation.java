/*
 * Updates one zzcp object in place by running a fixed sequence of exactly one thousand assignments
 * over its fields, with no branches or loops. Short runs of statements build an intermediate value
 * in a scratch field, then fold it into a longer-lived field by XOR (A, E, L, N, R and others).
 * Later statements read those updated fields, so moving any statement changes the result. Several
 * fields are read before this call writes them, and the last statements leave values that the next
 * call reads first, so each result depends on what earlier calls left in the object.
 */
package org;

import com.google.android.gms.internal.ads.zzcp;

/**
 * This transform works only through the zzcp it wraps. Every step of transform reads and rewrites
 * that object's fields using only AND, OR, XOR and complement. No step shifts, adds or multiplies,
 * so each bit position is computed independently of the others and no step can carry or overflow.
 */
public final class BitslicedPermutation implements BlockTransform {


	/**
	 * The reference is final, but the object it points to changes on every transform call. Anything
	 * else holding the same zzcp sees the new field values. Nothing here locks, so two threads
	 * calling transform on one state would interleave half-finished updates.
	 */
	private final zzcp state;

	/**
	 * Only code inside this class can create an instance. The argument is stored as given. A null
	 * state is not rejected here; it makes the first field access in transform throw
	 * NullPointerException.
	 */
	private BitslicedPermutation(zzcp state) {
		this.state = state;
	}

	/**
	 * Every call runs the same statements in the same order whatever the field values hold, so the
	 * work done does not depend on the data. Many fields act as both input and scratch. A field
	 * read near the top often still holds what the previous call left, while the same field read
	 * further down holds a value set earlier in this call.
	 */
	@Override
	public final void transform(byte[] input, byte[] output) {
		// Starts by XORing bq and z into ce. Both ce and bq are read here before any write in this
		// call, so their values from the previous call (or from whoever last set them) shape
		// everything that follows.
		this.state.ce = (this.state.bq ^ this.state.ce);
		this.state.ce = (this.state.ce ^ this.state.z);
		// bS takes ce after both XORs. Placing this above the second XOR would mix in ce without z
		// and change every value derived from bS.
		this.state.bS = (this.state.ce ^ this.state.bS);
		// br keeps only the bits set in both z and br, then takes bU by XOR. bU must be read here,
		// before the next step overwrites it with b ^ ad.
		this.state.br = (this.state.z & this.state.br);
		this.state.br = (this.state.bU ^ this.state.br);
		// bU becomes scratch from here on, so any later reader sees b ^ ad and never bU's entry
		// value. Example: b = 0b1100, ad = 0b1010 gives 0b0110.
		this.state.bU = (this.state.b ^ this.state.ad);
		this.state.ce = (this.state.bU ^ this.state.N);
		// (N | bU) ^ bU keeps the bits of N that are clear in bU, i.e. N & ~bU. Example: N =
		// 0b1100, bU = 0b1010 gives 0b1110 ^ 0b1010 = 0b0100.
		this.state.bq = (this.state.N | this.state.bU);
		this.state.bq = (this.state.bU ^ this.state.bq);
		this.state.av = (this.state.bq ^ this.state.av);
		// N | bU is computed a second time because the first copy in bq was already turned into N
		// & ~bU and consumed by av.
		this.state.bq = (this.state.N | this.state.bU);
		// XOR with 0xFFFFFFFF, an int literal with every bit set (-1), flips each bit, so this
		// keeps the bits of bq where al is 0. Low four bits as an example: bq = 0b1110, al =
		// 0b0110 gives 0b1000.
		this.state.bq = (this.state.bq & (this.state.al ^ 0xFFFFFFFF));
		this.state.bq = (this.state.bZ ^ this.state.bq);
		this.state.bP = (this.state.bq ^ this.state.bP);
		// b & ~N, then XOR with ad. With b = 0b1100, N = 0b1010 and ad = 0b0011, b & ~N is 0b0100
		// and the XOR gives 0b0111.
		this.state.bq = (this.state.b & (this.state.N ^ 0xFFFFFFFF));
		this.state.bq = (this.state.ad ^ this.state.bq);
		this.state.bq = (this.state.al | this.state.bq);
		this.state.bq = (this.state.bI ^ this.state.bq);
		this.state.bq = (this.state.V | this.state.bq);
		this.state.bq = (this.state.av ^ this.state.bq);
		// av is rebuilt from scratch. Its previous value was folded into bq one step earlier, so
		// that read has to stay above this write.
		this.state.av = (this.state.b ^ this.state.r);
		this.state.av = (this.state.av & this.state.z);
		this.state.av = (this.state.bR ^ this.state.av);
		this.state.av = (this.state.al & (this.state.av ^ 0xFFFFFFFF));
		this.state.av = (this.state.br ^ this.state.av);
		// aV and then A absorb the av chain by XOR. The new A is read straight away, so every
		// later statement that mentions A sees the updated value.
		this.state.aV = (this.state.av ^ this.state.aV);
		this.state.A = (this.state.aV ^ this.state.A);
		// aV and av are reused as A & ~Q and Q | A. The first has bits only where A is set and Q
		// is not; the second has bits where either is set.
		this.state.aV = (this.state.A & (this.state.Q ^ 0xFFFFFFFF));
		this.state.av = (this.state.Q | this.state.A);
		// bR = ad & b is the shared term for the next several values. ad still holds its entry
		// value here, since it is rewritten only once, much further down.
		this.state.bR = (this.state.ad & this.state.b);
		this.state.bI = (this.state.bR & this.state.al);
		this.state.bI = (this.state.bL ^ this.state.bI);
		this.state.bI = (this.state.bI & (this.state.V ^ 0xFFFFFFFF));
		this.state.bF = (this.state.bR ^ this.state.bF);
		this.state.as = (this.state.bF ^ this.state.as);
		this.state.as = (this.state.V | this.state.as);
		// bF is recomputed from bR & ~N after its previous value was folded into as, so the same
		// field now carries an unrelated term.
		this.state.bF = (this.state.bR & (this.state.N ^ 0xFFFFFFFF));
		this.state.bF = (this.state.bU ^ this.state.bF);
		this.state.bF = (this.state.al | this.state.bF);
		this.state.bF = (this.state.ce ^ this.state.bF);
		// aH takes bF by XOR, then F is ORed in, which forces every bit set in F to 1 before au is
		// XORed. ag then absorbs the result.
		this.state.aH = (this.state.bF ^ this.state.aH);
		this.state.aH = (this.state.aH | this.state.F);
		this.state.aH = (this.state.au ^ this.state.aH);
		this.state.ag = (this.state.aH ^ this.state.ag);
		// Both masks read the new ag: aH keeps Q's bits where ag is 0, and au keeps A's bits where
		// ag is 0.
		this.state.aH = (this.state.Q & (this.state.ag ^ 0xFFFFFFFF));
		this.state.au = (this.state.A & (this.state.ag ^ 0xFFFFFFFF));
		this.state.bF = (this.state.N | this.state.bR);
		this.state.bF = (this.state.aN ^ this.state.bF);
		this.state.aN = (this.state.bR & (this.state.N ^ 0xFFFFFFFF));
		this.state.aN = (this.state.bR ^ this.state.aN);
		this.state.bU = (this.state.aN & (this.state.al ^ 0xFFFFFFFF));
		this.state.bU = (this.state.aL ^ this.state.bU);
		this.state.bI = (this.state.bU ^ this.state.bI);
		this.state.bI = (this.state.bI | this.state.F);
		this.state.bI = (this.state.bq ^ this.state.bI);
		// ai absorbs the bI chain and becomes the pivot for most of the following statements,
		// which combine it with g, M and o in many masked forms.
		this.state.ai = (this.state.bI ^ this.state.ai);
		this.state.bI = (this.state.g & this.state.ai);
		this.state.bq = (this.state.g & (this.state.ai ^ 0xFFFFFFFF));
		this.state.bq = (this.state.bq & this.state.o);
		this.state.bq = (this.state.ai ^ this.state.bq);
		this.state.bh = (this.state.ai ^ this.state.bh);
		// bU = ai & ~M, and g & bU is taken twice. aL keeps one copy for use further down, where E
		// is ORed into it, while bU keeps being transformed.
		this.state.bU = (this.state.ai & (this.state.M ^ 0xFFFFFFFF));
		this.state.aL = (this.state.g & this.state.bU);
		this.state.bU = (this.state.g & this.state.bU);
		this.state.bU = (this.state.ai ^ this.state.bU);
		this.state.cf = (this.state.bU ^ this.state.cf);
		this.state.bU = (this.state.bU & (this.state.o ^ 0xFFFFFFFF));
		this.state.bU = (this.state.ai ^ this.state.bU);
		// bL = M & ~ai mirrors the bU term above. bZ and the later bL chain both branch from it
		// before bL is overwritten.
		this.state.bL = (this.state.M & (this.state.ai ^ 0xFFFFFFFF));
		this.state.bZ = (this.state.g & this.state.bL);
		this.state.bZ = (this.state.bL ^ this.state.bZ);
		this.state.bZ = (this.state.bZ & (this.state.o ^ 0xFFFFFFFF));
		this.state.bL = (this.state.g & this.state.bL);
		this.state.bL = (this.state.o & (this.state.bL ^ 0xFFFFFFFF));
		this.state.bL = (this.state.bh ^ this.state.bL);
		// bh is reset to M | ai. Its earlier value was consumed by bL just above, so this write
		// must stay below that read.
		this.state.bh = (this.state.M | this.state.ai);
		this.state.bc = (this.state.g & (this.state.bh ^ 0xFFFFFFFF));
		this.state.bI = (this.state.bh ^ this.state.bI);
		this.state.bI = (this.state.o & (this.state.bI ^ 0xFFFFFFFF));
		// With bh = M | ai, bh & ~ai equals M & ~ai. Example: M = 0b1010, ai = 0b0110 gives bh =
		// 0b1110 and a result of 0b1000.
		this.state.bC = (this.state.bh & (this.state.ai ^ 0xFFFFFFFF));
		this.state.bC = (this.state.g & (this.state.bC ^ 0xFFFFFFFF));
		this.state.bC = (this.state.bh ^ this.state.bC);
		// bh now becomes M & ai, and the M | ai form is lost. aT, be, aO and bG read this new form
		// below.
		this.state.bh = (this.state.M & this.state.ai);
		this.state.aT = (this.state.bh ^ this.state.g);
		this.state.aT = (this.state.o | this.state.aT);
		// With bh = M & ai, ai & ~bh reduces to ai & ~M. Example: ai = 0b0110, M = 0b1010 gives bh
		// = 0b0010 and a result of 0b0100.
		this.state.be = (this.state.ai & (this.state.bh ^ 0xFFFFFFFF));
		this.state.bg = (this.state.g & (this.state.be ^ 0xFFFFFFFF));
		// ao must copy bg & o before bg is ORed with o and mixed with cd.
		this.state.ao = (this.state.bg & this.state.o);
		this.state.bg = (this.state.o | this.state.bg);
		this.state.bg = (this.state.cd ^ this.state.bg);
		this.state.be = (this.state.g & (this.state.be ^ 0xFFFFFFFF));
		this.state.be = (this.state.bh ^ this.state.be);
		this.state.aT = (this.state.be ^ this.state.aT);
		// aO, like bg above, uses cd's entry value. cd is overwritten with M ^ ai right after, so
		// both reads must stay above that write.
		this.state.aO = (this.state.bh ^ this.state.aO);
		this.state.aO = (this.state.o & this.state.aO);
		this.state.aO = (this.state.cd ^ this.state.aO);
		// cd and bG now start from M ^ ai. cd later takes g as well, giving M ^ ai ^ g, which ao
		// absorbs.
		this.state.cd = (this.state.M ^ this.state.ai);
		this.state.bG = (this.state.g & (this.state.cd ^ 0xFFFFFFFF));
		this.state.bG = (this.state.bh ^ this.state.bG);
		this.state.bI = (this.state.bG ^ this.state.bI);
		this.state.cd = (this.state.cd ^ this.state.g);
		this.state.ao = (this.state.cd ^ this.state.ao);
		// cb is read here before any write in this call. The last statement of the method sets cb,
		// so this picks up the value the previous call left.
		this.state.cb = (this.state.aN ^ this.state.cb);
		this.state.cb = (this.state.V | this.state.cb);
		this.state.cb = (this.state.bf ^ this.state.cb);
		this.state.cb = (this.state.cb & (this.state.F ^ 0xFFFFFFFF));
		this.state.cb = (this.state.bP ^ this.state.cb);
		// k absorbs the whole cb chain by XOR. k is read again later, for example as a mask
		// against c, and sees this updated value.
		this.state.k = (this.state.cb ^ this.state.k);
		// With bR = ad & b, ad & ~bR leaves ad & ~b. Example: ad = 0b1010, b = 0b0110 gives bR =
		// 0b0010 and a result of 0b1000.
		this.state.bR = (this.state.ad & (this.state.bR ^ 0xFFFFFFFF));
		this.state.bR = (this.state.N | this.state.bR);
		this.state.bR = (this.state.bY ^ this.state.bR);
		this.state.bY = (this.state.al & (this.state.bR ^ 0xFFFFFFFF));
		this.state.bY = (this.state.ce ^ this.state.bY);
		this.state.am = (this.state.bY ^ this.state.am);
		this.state.bR = (this.state.bR & (this.state.al ^ 0xFFFFFFFF));
		this.state.bR = (this.state.bF ^ this.state.bR);
		this.state.as = (this.state.bR ^ this.state.as);
		this.state.as = (this.state.as & (this.state.F ^ 0xFFFFFFFF));
		this.state.as = (this.state.am ^ this.state.as);
		// i absorbs the as chain, and the next statements derive a family of i and G combinations
		// from the new value.
		this.state.i = (this.state.as ^ this.state.i);
		// Several of these are equal at this point: am, bY and cb are all i & G, as and bP are
		// both i & ~G, and bR and bF are both am & ~y. They sit in separate fields and each is
		// later changed along a different path.
		this.state.as = (this.state.i & (this.state.G ^ 0xFFFFFFFF));
		this.state.am = (this.state.i & this.state.G);
		this.state.bR = (this.state.am & (this.state.y ^ 0xFFFFFFFF));
		this.state.bF = (this.state.am & (this.state.y ^ 0xFFFFFFFF));
		this.state.bY = (this.state.i & this.state.G);
		// (i & ~G) ^ G equals i | G, because the two parts share no bits. Example: i = 0b1100, G =
		// 0b1010 gives 0b0100 ^ 0b1010 = 0b1110.
		this.state.ce = (this.state.i & (this.state.G ^ 0xFFFFFFFF));
		this.state.ce = (this.state.G ^ this.state.ce);
		this.state.cb = (this.state.i & this.state.G);
		this.state.bP = (this.state.i & (this.state.G ^ 0xFFFFFFFF));
		// bf = j & ~b feeds bw here and ap further down. bf must not be reused before ap reads it,
		// and it is rewritten only after that read.
		this.state.bf = (this.state.j & (this.state.b ^ 0xFFFFFFFF));
		this.state.bw = (this.state.bf ^ this.state.bw);
		this.state.bw = (this.state.bw & (this.state.al ^ 0xFFFFFFFF));
		this.state.bw = (this.state.br ^ this.state.bw);
		this.state.bV = (this.state.bw ^ this.state.bV);
		// E absorbs the bV chain and drives the long run of a, ac and E combinations below. aL, bC
		// and bZ each get E ORed in first.
		this.state.E = (this.state.bV ^ this.state.E);
		this.state.aL = (this.state.E | this.state.aL);
		this.state.aL = (this.state.bq ^ this.state.aL);
		this.state.bC = (this.state.E | this.state.bC);
		this.state.bC = (this.state.be ^ this.state.bC);
		this.state.bZ = (this.state.E | this.state.bZ);
		this.state.bZ = (this.state.aT ^ this.state.bZ);
		this.state.bN = (this.state.E ^ this.state.bN);
		// aT = a | E, so aT & ~E reduces to a & ~E. Example: a = 0b1100, E = 0b1010 gives aT =
		// 0b1110 and be = 0b0100.
		this.state.aT = (this.state.a | this.state.E);
		this.state.be = (this.state.aT & (this.state.E ^ 0xFFFFFFFF));
		this.state.bq = (this.state.ac & (this.state.be ^ 0xFFFFFFFF));
		this.state.bq = (this.state.a ^ this.state.bq);
		// (ac & ~aT) ^ aT equals ac | aT, because the two parts are disjoint.
		this.state.bV = (this.state.ac & (this.state.aT ^ 0xFFFFFFFF));
		this.state.bV = (this.state.aT ^ this.state.bV);
		this.state.bw = (this.state.ac & (this.state.aT ^ 0xFFFFFFFF));
		// br = a & E is the base for aN, cd and bG, each of which first masks it with ac.
		this.state.br = (this.state.a & this.state.E);
		this.state.aN = (this.state.ac & this.state.br);
		this.state.aN = (this.state.a ^ this.state.aN);
		this.state.cd = (this.state.ac & this.state.br);
		this.state.bG = (this.state.ac & this.state.br);
		this.state.bG = (this.state.E ^ this.state.bG);
		// aD = a & ~E, the same value be holds above. It is copied through ac & aD into bp, aJ,
		// aS, ch and finally aD itself; aD's own overwrite comes last so the others can read it
		// first.
		this.state.aD = (this.state.a & (this.state.E ^ 0xFFFFFFFF));
		this.state.bw = (this.state.aD ^ this.state.bw);
		this.state.bp = (this.state.ac & this.state.aD);
		this.state.az = (this.state.aD ^ this.state.ac);
		this.state.aJ = (this.state.ac & this.state.aD);
		this.state.aJ = (this.state.E ^ this.state.aJ);
		this.state.aS = (this.state.ac & this.state.aD);
		this.state.ch = (this.state.ac & this.state.aD);
		this.state.ch = (this.state.br ^ this.state.ch);
		this.state.aD = (this.state.ac & this.state.aD);
		// bh still holds M & ai from earlier. It is masked by ~E and mixed with bc before bc is
		// reused for ac & E.
		this.state.bh = (this.state.bh & (this.state.E ^ 0xFFFFFFFF));
		this.state.bh = (this.state.bc ^ this.state.bh);
		this.state.bc = (this.state.ac & this.state.E);
		this.state.bc = (this.state.br ^ this.state.bc);
		// ci = E & ~a, the opposite split to aD. bp absorbs it before ci is narrowed to ac & ci.
		this.state.ci = (this.state.E & (this.state.a ^ 0xFFFFFFFF));
		this.state.bp = (this.state.ci ^ this.state.bp);
		this.state.ci = (this.state.ac & this.state.ci);
		this.state.bI = (this.state.E | this.state.bI);
		this.state.bI = (this.state.bL ^ this.state.bI);
		this.state.bL = (this.state.ac & this.state.E);
		this.state.bL = (this.state.a ^ this.state.bL);
		this.state.cf = (this.state.cf & (this.state.E ^ 0xFFFFFFFF));
		this.state.cf = (this.state.aO ^ this.state.cf);
		this.state.bg = (this.state.bg & (this.state.E ^ 0xFFFFFFFF));
		this.state.bg = (this.state.ao ^ this.state.bg);
		// ao = a ^ E. aO takes ac & ~ao, and ci and aS each pick up ao, before ao itself is
		// replaced by a ^ (ac & ~ao).
		this.state.ao = (this.state.a ^ this.state.E);
		this.state.aO = (this.state.ac & (this.state.ao ^ 0xFFFFFFFF));
		this.state.ci = (this.state.ao ^ this.state.ci);
		this.state.aS = (this.state.ao ^ this.state.aS);
		this.state.ao = (this.state.ac & (this.state.ao ^ 0xFFFFFFFF));
		this.state.ao = (this.state.a ^ this.state.ao);
		// bU still holds the ai-based term from earlier. It is masked by ~E and mixed with aF.
		this.state.bU = (this.state.bU & (this.state.E ^ 0xFFFFFFFF));
		this.state.bU = (this.state.aF ^ this.state.bU);
		// The bf term from j & ~b is carried through ap, bs and aR. H & ~aR then keeps H's bits
		// where the chain is 0, n is XORed in, and O absorbs the result.
		this.state.ap = (this.state.bf ^ this.state.ap);
		this.state.bs = (this.state.ap ^ this.state.bs);
		this.state.aR = (this.state.bs ^ this.state.aR);
		this.state.aR = (this.state.H & (this.state.aR ^ 0xFFFFFFFF));
		this.state.aR = (this.state.n ^ this.state.aR);
		this.state.O = (this.state.aR ^ this.state.O);
		// aR and n both become y & ~O, and bs and ap both become O | y. They diverge later, when
		// each is combined with c.
		this.state.aR = (this.state.y & (this.state.O ^ 0xFFFFFFFF));
		this.state.n = (this.state.y & (this.state.O ^ 0xFFFFFFFF));
		this.state.bs = (this.state.O | this.state.y);
		this.state.ap = (this.state.O | this.state.y);
		// (r | b) ^ b equals r & ~b. Example: r = 0b1010, b = 0b0110 gives 0b1110 ^ 0b0110 =
		// 0b1000.
		this.state.bf = (this.state.r | this.state.b);
		this.state.bf = (this.state.b ^ this.state.bf);
		this.state.bf = (this.state.bf & this.state.z);
		this.state.bf = (this.state.ca ^ this.state.bf);
		this.state.aM = (this.state.bf ^ this.state.aM);
		this.state.aM = (this.state.H & (this.state.aM ^ 0xFFFFFFFF));
		this.state.aM = (this.state.bS ^ this.state.aM);
		// m absorbs the aM chain by XOR and later masks several e-based terms.
		this.state.m = (this.state.aM ^ this.state.m);
		// ba is masked with c's entry value. c itself is rewritten only further down, after L has
		// been updated.
		this.state.ba = (this.state.ba & (this.state.c ^ 0xFFFFFFFF));
		this.state.ba = (this.state.bJ ^ this.state.ba);
		this.state.aC = (this.state.ba ^ this.state.aC);
		this.state.aC = (this.state.ae | this.state.aC);
		this.state.aC = (this.state.bu ^ this.state.aC);
		// L absorbs aC, and a long series of later statements pairs it with one other field each,
		// masking that field with L or ~L.
		this.state.L = (this.state.aC ^ this.state.L);
		// Each of these follows the pattern field = other ^ (L & field), or the same with ~L. The
		// field's own bits survive only where L is 1 (or 0) before being mixed with another field.
		this.state.aq = (this.state.L & this.state.aq);
		this.state.aq = (this.state.s ^ this.state.aq);
		this.state.aq = (this.state.aq | this.state.aj);
		// s is read as an input before being overwritten here, since aq took the old s one step
		// earlier.
		this.state.s = (this.state.L & this.state.ax);
		this.state.s = (this.state.an ^ this.state.s);
		this.state.s = (this.state.bA | this.state.s);
		this.state.bK = (this.state.L & this.state.bK);
		this.state.bK = (this.state.aQ ^ this.state.bK);
		this.state.aA = (this.state.L & (this.state.aA ^ 0xFFFFFFFF));
		this.state.aA = (this.state.by ^ this.state.aA);
		this.state.aw = (this.state.L & this.state.aw);
		this.state.aw = (this.state.ay ^ this.state.aw);
		this.state.aw = (this.state.aw | this.state.aj);
		// ay is replaced by a term built from bo. Its old value was consumed by aw just before, so
		// that read must stay above.
		this.state.ay = (this.state.L & (this.state.bo ^ 0xFFFFFFFF));
		this.state.ay = (this.state.aB ^ this.state.ay);
		this.state.s = (this.state.ay ^ this.state.s);
		this.state.ax = (this.state.L & this.state.ax);
		this.state.ax = (this.state.bO ^ this.state.ax);
		this.state.ax = (this.state.bA | this.state.ax);
		this.state.bv = (this.state.L & this.state.bv);
		this.state.bv = (this.state.at ^ this.state.bv);
		this.state.bv = (this.state.bv & (this.state.aj ^ 0xFFFFFFFF));
		this.state.aG = (this.state.L & (this.state.aG ^ 0xFFFFFFFF));
		this.state.aG = (this.state.ar ^ this.state.aG);
		this.state.aq = (this.state.aG ^ this.state.aq);
		// q absorbs the aq chain, and aq is then reused as G & q.
		this.state.q = (this.state.aq ^ this.state.q);
		this.state.aq = (this.state.G & this.state.q);
		this.state.cb = (this.state.aq ^ this.state.cb);
		this.state.cb = (this.state.y | this.state.cb);
		// With aq = G & q, G & ~aq equals G & ~q. i & ~(that), XORed with aq, then mixes the three
		// new bits together.
		this.state.aG = (this.state.G & (this.state.aq ^ 0xFFFFFFFF));
		this.state.aG = (this.state.i & (this.state.aG ^ 0xFFFFFFFF));
		this.state.aG = (this.state.aq ^ this.state.aG);
		this.state.ar = (this.state.i & this.state.aq);
		this.state.at = (this.state.i & this.state.q);
		this.state.bO = (this.state.at & (this.state.y ^ 0xFFFFFFFF));
		this.state.bO = (this.state.ce ^ this.state.bO);
		this.state.at = (this.state.y | this.state.at);
		this.state.ay = (this.state.G & (this.state.q ^ 0xFFFFFFFF));
		this.state.ay = (this.state.ay ^ this.state.i);
		this.state.bF = (this.state.ay ^ this.state.bF);
		this.state.bF = (this.state.bF & (this.state.a ^ 0xFFFFFFFF));
		// aB = q & ~G. aQ further down ends up with the same value, computed as (q | G) & ~G.
		this.state.aB = (this.state.q & (this.state.G ^ 0xFFFFFFFF));
		this.state.by = (this.state.i & this.state.aB);
		this.state.by = (this.state.aq ^ this.state.by);
		this.state.by = (this.state.y | this.state.by);
		this.state.by = (this.state.aG ^ this.state.by);
		this.state.bY = (this.state.aB ^ this.state.bY);
		this.state.aG = (this.state.bY & (this.state.y ^ 0xFFFFFFFF));
		this.state.aG = (this.state.as ^ this.state.aG);
		this.state.aG = (this.state.aG & (this.state.a ^ 0xFFFFFFFF));
		this.state.aG = (this.state.bO ^ this.state.aG);
		this.state.bY = (this.state.y & (this.state.bY ^ 0xFFFFFFFF));
		this.state.bY = (this.state.as ^ this.state.bY);
		this.state.bY = (this.state.a | this.state.bY);
		this.state.bO = (this.state.aB & (this.state.a ^ 0xFFFFFFFF));
		// aB is ORed with y only after bO has read the plain q & ~G value.
		this.state.aB = (this.state.aB | this.state.y);
		this.state.aq = (this.state.q | this.state.G);
		this.state.aQ = (this.state.aq ^ this.state.i);
		this.state.cb = (this.state.aQ ^ this.state.cb);
		this.state.aQ = (this.state.aq & (this.state.G ^ 0xFFFFFFFF));
		this.state.bP = (this.state.aQ ^ this.state.bP);
		this.state.an = (this.state.bP | this.state.y);
		this.state.an = (this.state.am ^ this.state.an);
		this.state.an = (this.state.an & (this.state.a ^ 0xFFFFFFFF));
		this.state.bP = (this.state.bP | this.state.y);
		this.state.bP = (this.state.ay ^ this.state.bP);
		this.state.bY = (this.state.bP ^ this.state.bY);
		this.state.bP = (this.state.i & (this.state.aq ^ 0xFFFFFFFF));
		this.state.bP = (this.state.aq ^ this.state.bP);
		this.state.bP = (this.state.y & (this.state.bP ^ 0xFFFFFFFF));
		this.state.bP = (this.state.ce ^ this.state.bP);
		this.state.bO = (this.state.bP ^ this.state.bO);
		// bP = q ^ G is shared by ce, at, bR and ar in the steps below.
		this.state.bP = (this.state.q ^ this.state.G);
		this.state.ce = (this.state.i & this.state.bP);
		this.state.ce = (this.state.aQ ^ this.state.ce);
		this.state.aB = (this.state.ce ^ this.state.aB);
		this.state.aB = (this.state.aB & (this.state.a ^ 0xFFFFFFFF));
		this.state.aB = (this.state.by ^ this.state.aB);
		this.state.at = (this.state.bP ^ this.state.at);
		this.state.bF = (this.state.at ^ this.state.bF);
		this.state.bR = (this.state.bP ^ this.state.bR);
		this.state.bR = (this.state.a | this.state.bR);
		this.state.bR = (this.state.cb ^ this.state.bR);
		this.state.ar = (this.state.bP ^ this.state.ar);
		this.state.ar = (this.state.y & this.state.ar);
		this.state.ar = (this.state.as ^ this.state.ar);
		this.state.an = (this.state.ar ^ this.state.an);
		// bl and bo resume the L-masked series. bo is masked with ~L here, so its old bits survive
		// only where L is 0.
		this.state.bl = (this.state.L & this.state.bl);
		this.state.bl = (this.state.bB ^ this.state.bl);
		this.state.ax = (this.state.bl ^ this.state.ax);
		this.state.bo = (this.state.L & (this.state.bo ^ 0xFFFFFFFF));
		this.state.bo = (this.state.bD ^ this.state.bo);
		this.state.bo = (this.state.bo | this.state.bA);
		this.state.bd = (this.state.L & (this.state.bd ^ 0xFFFFFFFF));
		this.state.bd = (this.state.bk ^ this.state.bd);
		this.state.bd = (this.state.bd & (this.state.aj ^ 0xFFFFFFFF));
		this.state.bd = (this.state.aA ^ this.state.bd);
		// w absorbs the bd chain, then masks bh, aL, bC and cf in turn. Each result is XORed into
		// D, H, Z and ad respectively.
		this.state.w = (this.state.bd ^ this.state.w);
		this.state.bh = (this.state.w & (this.state.bh ^ 0xFFFFFFFF));
		this.state.bh = (this.state.bg ^ this.state.bh);
		this.state.D = (this.state.bh ^ this.state.D);
		this.state.aL = (this.state.aL & this.state.w);
		this.state.aL = (this.state.bU ^ this.state.aL);
		this.state.H = (this.state.aL ^ this.state.H);
		this.state.bC = (this.state.w & (this.state.bC ^ 0xFFFFFFFF));
		this.state.bC = (this.state.bI ^ this.state.bC);
		this.state.Z = (this.state.bC ^ this.state.Z);
		this.state.cf = (this.state.w & (this.state.cf ^ 0xFFFFFFFF));
		this.state.cf = (this.state.bZ ^ this.state.cf);
		// ad changes only here. Every read of ad above saw its entry value, and every read below
		// sees this one.
		this.state.ad = (this.state.cf ^ this.state.ad);
		this.state.bn = (this.state.L & (this.state.bn ^ 0xFFFFFFFF));
		this.state.bn = (this.state.bM ^ this.state.bn);
		this.state.bo = (this.state.bn ^ this.state.bo);
		this.state.bn = (this.state.ah & this.state.bo);
		this.state.bn = (this.state.ax ^ this.state.bn);
		// ak absorbs the bn chain, then masks a run of earlier a, ac and E terms (ch, bq, aT, aJ,
		// bp, bV), mostly as ~ak.
		this.state.ak = (this.state.bn ^ this.state.ak);
		this.state.bn = (this.state.ch & (this.state.ak ^ 0xFFFFFFFF));
		this.state.bn = (this.state.ao ^ this.state.bn);
		this.state.bn = (this.state.M & (this.state.bn ^ 0xFFFFFFFF));
		this.state.ao = (this.state.bq & (this.state.ak ^ 0xFFFFFFFF));
		this.state.ao = (this.state.bG ^ this.state.ao);
		this.state.aT = (this.state.aT & (this.state.ak ^ 0xFFFFFFFF));
		this.state.aT = (this.state.aN ^ this.state.aT);
		this.state.aT = (this.state.M & (this.state.aT ^ 0xFFFFFFFF));
		this.state.aJ = (this.state.aJ & (this.state.ak ^ 0xFFFFFFFF));
		this.state.aJ = (this.state.bq ^ this.state.aJ);
		this.state.aN = (this.state.ak & (this.state.bp ^ 0xFFFFFFFF));
		this.state.aN = (this.state.br ^ this.state.aN);
		this.state.bV = (this.state.bV & (this.state.ak ^ 0xFFFFFFFF));
		this.state.bV = (this.state.E ^ this.state.bV);
		this.state.aT = (this.state.bV ^ this.state.aT);
		this.state.aT = (this.state.U | this.state.aT);
		this.state.bV = (this.state.bq & (this.state.ak ^ 0xFFFFFFFF));
		this.state.bV = (this.state.ch ^ this.state.bV);
		this.state.bV = (this.state.M & this.state.bV);
		this.state.bL = (this.state.ak | this.state.bL);
		this.state.bL = (this.state.az ^ this.state.bL);
		this.state.bV = (this.state.bL ^ this.state.bV);
		this.state.aT = (this.state.bV ^ this.state.aT);
		// l absorbs the aT and bV result and is read later alongside the J and d splits.
		this.state.l = (this.state.aT ^ this.state.l);
		this.state.an = (this.state.an & (this.state.ak ^ 0xFFFFFFFF));
		this.state.an = (this.state.bY ^ this.state.an);
		// F changes here. Its earlier uses (ORed into aH and bI, masking cb and as) all saw its
		// entry value.
		this.state.F = (this.state.an ^ this.state.F);
		// F and ad are split into their basic forms: F | ad, then F & ~ad (in aT and az), ad & F,
		// ad & ~F (in bL and bM), and F ^ ad.
		this.state.an = (this.state.F | this.state.ad);
		this.state.aT = (this.state.an & (this.state.ad ^ 0xFFFFFFFF));
		this.state.bV = (this.state.ad & this.state.F);
		this.state.bL = (this.state.ad & (this.state.bV ^ 0xFFFFFFFF));
		this.state.az = (this.state.F & (this.state.ad ^ 0xFFFFFFFF));
		this.state.bG = (this.state.F ^ this.state.ad);
		this.state.bM = (this.state.ad & (this.state.F ^ 0xFFFFFFFF));
		this.state.aS = (this.state.aS & (this.state.ak ^ 0xFFFFFFFF));
		this.state.aS = (this.state.be ^ this.state.aS);
		this.state.be = (this.state.ak | this.state.ci);
		this.state.be = (this.state.bw ^ this.state.be);
		this.state.be = (this.state.M & (this.state.be ^ 0xFFFFFFFF));
		this.state.be = (this.state.aJ ^ this.state.be);
		this.state.aG = (this.state.ak | this.state.aG);
		this.state.aG = (this.state.bF ^ this.state.aG);
		// aG is XORed with bA. bA is not written until further down, so this reads the value the
		// previous call left.
		this.state.aG = (this.state.aG ^ this.state.bA);
		this.state.bF = (this.state.ak & (this.state.a ^ 0xFFFFFFFF));
		this.state.bF = (this.state.ch ^ this.state.bF);
		this.state.bF = (this.state.M & this.state.bF);
		this.state.bF = (this.state.aN ^ this.state.bF);
		this.state.bF = (this.state.U | this.state.bF);
		this.state.bF = (this.state.be ^ this.state.bF);
		// j absorbs bF. j was read near the top as j & ~b, which used its entry value.
		this.state.j = (this.state.bF ^ this.state.j);
		this.state.cd = (this.state.cd & (this.state.ak ^ 0xFFFFFFFF));
		this.state.cd = (this.state.aD ^ this.state.cd);
		this.state.cd = (this.state.M & (this.state.cd ^ 0xFFFFFFFF));
		this.state.cd = (this.state.ao ^ this.state.cd);
		this.state.bc = (this.state.ak | this.state.bc);
		this.state.bc = (this.state.bp ^ this.state.bc);
		this.state.bn = (this.state.bc ^ this.state.bn);
		this.state.aB = (this.state.ak & (this.state.aB ^ 0xFFFFFFFF));
		this.state.aB = (this.state.bY ^ this.state.aB);
		// B absorbs aB. It later masks the R-based terms bF, cd, az and bo.
		this.state.B = (this.state.aB ^ this.state.B);
		this.state.aB = (this.state.a & (this.state.ak ^ 0xFFFFFFFF));
		this.state.aB = (this.state.bN ^ this.state.aB);
		this.state.aB = (this.state.M & (this.state.aB ^ 0xFFFFFFFF));
		this.state.bO = (this.state.bO & (this.state.ak ^ 0xFFFFFFFF));
		this.state.bO = (this.state.bR ^ this.state.bO);
		// P absorbs bO and is paired with H at once: bO, bR, bY, bp and ao all become H & P, while
		// bN is H & ~P.
		this.state.P = (this.state.bO ^ this.state.P);
		this.state.bO = (this.state.H & this.state.P);
		this.state.bR = (this.state.H & this.state.P);
		this.state.bN = (this.state.H & (this.state.P ^ 0xFFFFFFFF));
		this.state.bY = (this.state.H & this.state.P);
		// (H & ~P) ^ P equals H | P, because the parts are disjoint. bc is masked again by ~d once
		// d is updated.
		this.state.bc = (this.state.H & (this.state.P ^ 0xFFFFFFFF));
		this.state.bc = (this.state.P ^ this.state.bc);
		this.state.bp = (this.state.H & this.state.P);
		this.state.ao = (this.state.H & this.state.P);
		this.state.bq = (this.state.ak | this.state.bq);
		this.state.bq = (this.state.aO ^ this.state.bq);
		this.state.aB = (this.state.bq ^ this.state.aB);
		this.state.aB = (this.state.aB & (this.state.U ^ 0xFFFFFFFF));
		this.state.aB = (this.state.cd ^ this.state.aB);
		// aj absorbs the aB result. aB is then reused as aj ^ F, using the new values of both aj
		// and F.
		this.state.aj = (this.state.aB ^ this.state.aj);
		this.state.aB = (this.state.aj ^ this.state.F);
		this.state.br = (this.state.ak | this.state.br);
		this.state.br = (this.state.ci ^ this.state.br);
		this.state.br = (this.state.M & (this.state.br ^ 0xFFFFFFFF));
		this.state.br = (this.state.aS ^ this.state.br);
		this.state.br = (this.state.U | this.state.br);
		this.state.br = (this.state.bn ^ this.state.br);
		// br takes a final XOR with ah and is then read by many of the R-based masks near the end.
		this.state.br = (this.state.br ^ this.state.ah);
		this.state.bo = (this.state.bo | this.state.ah);
		this.state.bo = (this.state.ax ^ this.state.bo);
		// aa absorbs this bo result, and C, K and S then split aa into many masked forms.
		this.state.aa = (this.state.bo ^ this.state.aa);
		this.state.bo = (this.state.C | this.state.aa);
		this.state.bo = (this.state.K & (this.state.bo ^ 0xFFFFFFFF));
		this.state.bo = (this.state.aa ^ this.state.bo);
		this.state.ax = (this.state.aa & (this.state.C ^ 0xFFFFFFFF));
		// aa & ~(aa & ~C) reduces to aa & C. Example: aa = 0b1100, C = 0b1010 gives ax = 0b0100
		// and bn = 0b1000.
		this.state.bn = (this.state.aa & (this.state.ax ^ 0xFFFFFFFF));
		this.state.aS = (this.state.S | this.state.bn);
		this.state.ci = (this.state.K & this.state.ax);
		this.state.ci = (this.state.ax ^ this.state.ci);
		// bW, bt, bz, aY and bi are each read in this block before this call writes them, so they
		// carry values from the previous call.
		this.state.bW = (this.state.ax ^ this.state.bW);
		this.state.bW = (this.state.bW & (this.state.S ^ 0xFFFFFFFF));
		this.state.bW = (this.state.bt ^ this.state.bW);
		this.state.bW = (this.state.g & this.state.bW);
		this.state.cd = (this.state.K & this.state.ax);
		this.state.bz = (this.state.ax ^ this.state.bz);
		this.state.bW = (this.state.bz ^ this.state.bW);
		this.state.bW = (this.state.bW & (this.state.ai ^ 0xFFFFFFFF));
		this.state.bz = (this.state.K & (this.state.aa ^ 0xFFFFFFFF));
		this.state.aY = (this.state.aa ^ this.state.aY);
		this.state.aY = (this.state.aY & (this.state.S ^ 0xFFFFFFFF));
		this.state.aY = (this.state.aa ^ this.state.aY);
		this.state.aY = (this.state.g & this.state.aY);
		this.state.aY = (this.state.bo ^ this.state.aY);
		this.state.aY = (this.state.ai | this.state.aY);
		this.state.bo = (this.state.aa & (this.state.S ^ 0xFFFFFFFF));
		this.state.bo = (this.state.ci ^ this.state.bo);
		this.state.bo = (this.state.g & this.state.bo);
		this.state.bo = (this.state.bi ^ this.state.bo);
		this.state.bo = (this.state.ai | this.state.bo);
		// bi is overwritten with C & ~aa after its old value went into bo. It feeds bq, cd and aO
		// before being narrowed by K.
		this.state.bi = (this.state.C & (this.state.aa ^ 0xFFFFFFFF));
		this.state.bq = (this.state.K & (this.state.bi ^ 0xFFFFFFFF));
		this.state.bq = (this.state.aa ^ this.state.bq);
		this.state.bq = (this.state.S | this.state.bq);
		this.state.bq = (this.state.cd ^ this.state.bq);
		this.state.bq = (this.state.g & this.state.bq);
		this.state.cd = (this.state.K & (this.state.bi ^ 0xFFFFFFFF));
		this.state.cd = (this.state.cd & (this.state.S ^ 0xFFFFFFFF));
		this.state.aO = (this.state.bi & (this.state.S ^ 0xFFFFFFFF));
		this.state.bi = (this.state.K & this.state.bi);
		this.state.bi = (this.state.C ^ this.state.bi);
		this.state.bi = (this.state.bi & this.state.S);
		this.state.bi = (this.state.g & (this.state.bi ^ 0xFFFFFFFF));
		this.state.aD = (this.state.C & this.state.aa);
		this.state.bF = (this.state.K & this.state.aD);
		this.state.bF = (this.state.aa ^ this.state.bF);
		this.state.bF = (this.state.bF & (this.state.S ^ 0xFFFFFFFF));
		this.state.bF = (this.state.ci ^ this.state.bF);
		this.state.bF = (this.state.g & (this.state.bF ^ 0xFFFFFFFF));
		this.state.aD = (this.state.aD ^ this.state.K);
		this.state.aD = (this.state.aD & this.state.S);
		this.state.aD = (this.state.bt ^ this.state.aD);
		this.state.aD = (this.state.g & this.state.aD);
		// bt = C ^ aa, aS = bt ^ K and ci = aS ^ S, so ci ends up as C ^ aa ^ K ^ S.
		this.state.bt = (this.state.C ^ this.state.aa);
		this.state.ci = (this.state.K & (this.state.bt ^ 0xFFFFFFFF));
		this.state.ci = (this.state.bn ^ this.state.ci);
		this.state.aS = (this.state.ci ^ this.state.aS);
		this.state.aD = (this.state.aS ^ this.state.aD);
		this.state.aS = (this.state.bt ^ this.state.K);
		this.state.ci = (this.state.aS ^ this.state.S);
		this.state.bi = (this.state.ci ^ this.state.bi);
		this.state.aY = (this.state.bi ^ this.state.aY);
		// d absorbs aY. bc is then masked by ~d, and aY is reused as d & H.
		this.state.d = (this.state.aY ^ this.state.d);
		this.state.bc = (this.state.bc & (this.state.d ^ 0xFFFFFFFF));
		this.state.aY = (this.state.d & this.state.H);
		this.state.bz = (this.state.bt ^ this.state.bz);
		this.state.cd = (this.state.bz ^ this.state.cd);
		this.state.bF = (this.state.cd ^ this.state.bF);
		this.state.bo = (this.state.bF ^ this.state.bo);
		// f absorbs bo and is paired with Z: bo = f ^ Z, bF = f | Z, cd and bz both = f & ~Z, bi =
		// Z & f, and ci = Z & ~f.
		this.state.f = (this.state.bo ^ this.state.f);
		this.state.bo = (this.state.f ^ this.state.Z);
		this.state.bF = (this.state.f | this.state.Z);
		this.state.cd = (this.state.bF & (this.state.Z ^ 0xFFFFFFFF));
		this.state.bz = (this.state.f & (this.state.Z ^ 0xFFFFFFFF));
		this.state.bi = (this.state.Z & this.state.f);
		this.state.ci = (this.state.Z & (this.state.bi ^ 0xFFFFFFFF));
		this.state.bn = (this.state.K & this.state.bt);
		this.state.bn = (this.state.ax ^ this.state.bn);
		this.state.aO = (this.state.bn ^ this.state.aO);
		this.state.bn = (this.state.g & this.state.aO);
		this.state.bn = (this.state.aO ^ this.state.bn);
		this.state.bn = (this.state.ai | this.state.bn);
		this.state.bn = (this.state.aD ^ this.state.bn);
		// x absorbs bn. aB, still aj ^ F, is then masked by ~x.
		this.state.x = (this.state.bn ^ this.state.x);
		this.state.aB = (this.state.aB & (this.state.x ^ 0xFFFFFFFF));
		this.state.bn = (this.state.K & (this.state.bt ^ 0xFFFFFFFF));
		this.state.bn = (this.state.bt ^ this.state.bn);
		this.state.bn = (this.state.S | this.state.bn);
		this.state.bn = (this.state.aS ^ this.state.bn);
		this.state.bq = (this.state.bn ^ this.state.bq);
		this.state.bW = (this.state.bq ^ this.state.bW);
		// r absorbs bW. r was read near the top, as b ^ r and r | b, with its entry value.
		this.state.r = (this.state.bW ^ this.state.r);
		this.state.bx = (this.state.L & (this.state.bx ^ 0xFFFFFFFF));
		this.state.bx = (this.state.aE ^ this.state.bx);
		this.state.bv = (this.state.bx ^ this.state.bv);
		// e absorbs bv and becomes the pivot for many of the following statements, which pair it
		// with A, Q, ag and m.
		this.state.e = (this.state.bv ^ this.state.e);
		// bT and bX are read here before this call writes them. bX is then replaced by A & e.
		this.state.bT = (this.state.e | this.state.bT);
		this.state.bT = (this.state.bX ^ this.state.bT);
		this.state.bT = (this.state.m & (this.state.bT ^ 0xFFFFFFFF));
		// bX = A & e, and bv = e & ~bX = e & ~A. bv is used with Q and ag before being turned into
		// bv ^ Q.
		this.state.bX = (this.state.A & this.state.e);
		this.state.bv = (this.state.e & (this.state.bX ^ 0xFFFFFFFF));
		this.state.bx = (this.state.Q | this.state.bv);
		this.state.bx = (this.state.bX ^ this.state.bx);
		this.state.aE = (this.state.ag | this.state.bx);
		this.state.bW = (this.state.ag | this.state.bv);
		this.state.av = (this.state.bv ^ this.state.av);
		this.state.bv = (this.state.bv ^ this.state.Q);
		this.state.bq = (this.state.Q | this.state.bX);
		this.state.bq = (this.state.e ^ this.state.bq);
		this.state.aV = (this.state.bX ^ this.state.aV);
		this.state.aV = (this.state.ag | this.state.aV);
		this.state.aV = (this.state.bq ^ this.state.aV);
		this.state.bq = (this.state.Q | this.state.bX);
		this.state.bq = (this.state.bX ^ this.state.bq);
		this.state.bq = (this.state.ag | this.state.bq);
		this.state.bn = (this.state.Q | this.state.bX);
		// aX, cc, aZ, bE, aU and aW each arrive from the previous call and are combined with e
		// here through AND, OR or an ~e mask before further mixing.
		this.state.aS = (this.state.aX & this.state.e);
		this.state.aS = (this.state.cc ^ this.state.aS);
		this.state.aS = (this.state.m & (this.state.aS ^ 0xFFFFFFFF));
		this.state.bt = (this.state.e & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aD = (this.state.ag | this.state.bt);
		this.state.aD = (this.state.bv ^ this.state.aD);
		this.state.aX = (this.state.aX & (this.state.e ^ 0xFFFFFFFF));
		this.state.aX = (this.state.bH ^ this.state.aX);
		this.state.bT = (this.state.aX ^ this.state.bT);
		this.state.cc = (this.state.e | this.state.cc);
		this.state.cc = (this.state.bm ^ this.state.cc);
		this.state.bm = (this.state.A & (this.state.e ^ 0xFFFFFFFF));
		this.state.aZ = (this.state.e | this.state.aZ);
		this.state.aZ = (this.state.bQ ^ this.state.aZ);
		this.state.aS = (this.state.aZ ^ this.state.aS);
		this.state.bE = (this.state.bE & this.state.e);
		this.state.bE = (this.state.bH ^ this.state.bE);
		// bH = A ^ e feeds bn, aZ and aX. aZ and, a few steps later, aX both become bH & ~Q.
		this.state.bH = (this.state.A ^ this.state.e);
		this.state.bn = (this.state.bH ^ this.state.bn);
		this.state.bn = (this.state.bn & (this.state.ag ^ 0xFFFFFFFF));
		this.state.aZ = (this.state.bH & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aX = (this.state.Q | this.state.bH);
		this.state.aX = (this.state.bm ^ this.state.aX);
		this.state.au = (this.state.aX ^ this.state.au);
		this.state.aX = (this.state.bH & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aX = (this.state.A ^ this.state.aX);
		this.state.aU = (this.state.aU & (this.state.e ^ 0xFFFFFFFF));
		this.state.aU = (this.state.bQ ^ this.state.aU);
		this.state.aU = (this.state.m & this.state.aU);
		this.state.aU = (this.state.cc ^ this.state.aU);
		this.state.cc = (this.state.ag & (this.state.aU ^ 0xFFFFFFFF));
		this.state.cc = (this.state.bT ^ this.state.cc);
		// al changes here. The early statements that masked with al used its entry value.
		this.state.al = (this.state.cc ^ this.state.al);
		this.state.aU = (this.state.aU & (this.state.ag ^ 0xFFFFFFFF));
		this.state.aU = (this.state.bT ^ this.state.aU);
		// ab absorbs aU and is split with D: aU and bT become ab | D, cc becomes ab & ~D, and bQ
		// becomes D ^ ab.
		this.state.ab = (this.state.aU ^ this.state.ab);
		this.state.aU = (this.state.ab | this.state.D);
		this.state.bT = (this.state.ab | this.state.D);
		this.state.cc = (this.state.ab | this.state.D);
		// (ab | D) ^ D equals ab & ~D. Example: ab = 0b1100, D = 0b1010 gives 0b1110 ^ 0b1010 =
		// 0b0100.
		this.state.cc = (this.state.D ^ this.state.cc);
		this.state.bQ = (this.state.D ^ this.state.ab);
		this.state.aW = (this.state.aW & (this.state.e ^ 0xFFFFFFFF));
		this.state.aW = (this.state.cg ^ this.state.aW);
		this.state.aW = (this.state.m & this.state.aW);
		this.state.aW = (this.state.bE ^ this.state.aW);
		this.state.bE = (this.state.ag | this.state.aW);
		this.state.bE = (this.state.aS ^ this.state.bE);
		// J absorbs bE and is split with d: d & ~J, d & J, J & ~d, J ^ d and J | d. l is then
		// masked by several of these.
		this.state.J = (this.state.bE ^ this.state.J);
		this.state.bE = (this.state.d & (this.state.J ^ 0xFFFFFFFF));
		// d & ~(d & ~J) reduces to d & J, the same value bm gets next.
		this.state.cg = (this.state.d & (this.state.bE ^ 0xFFFFFFFF));
		this.state.bm = (this.state.J & this.state.d);
		this.state.bv = (this.state.J & (this.state.d ^ 0xFFFFFFFF));
		this.state.aO = (this.state.d | this.state.bv);
		// ax and be both become bv & l here, then evolve separately.
		this.state.ax = (this.state.bv & this.state.l);
		this.state.be = (this.state.bv & this.state.l);
		this.state.aN = (this.state.J ^ this.state.d);
		this.state.ch = (this.state.J | this.state.d);
		this.state.aJ = (this.state.l & (this.state.ch ^ 0xFFFFFFFF));
		this.state.bw = (this.state.l & (this.state.ch ^ 0xFFFFFFFF));
		this.state.cf = (this.state.ch & this.state.l);
		// aW is ANDed with ag now, whereas just before it was ORed with ag into bE. X absorbs the
		// result.
		this.state.aW = (this.state.aW & this.state.ag);
		this.state.aW = (this.state.aS ^ this.state.aW);
		this.state.X = (this.state.aW ^ this.state.X);
		this.state.aW = (this.state.e & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aW = (this.state.bH ^ this.state.aW);
		this.state.bq = (this.state.aW ^ this.state.bq);
		// aW is rebuilt from e several times in a row. Each rebuild replaces the previous value
		// only after bq, bZ or aE has consumed it.
		this.state.aW = (this.state.e & (this.state.A ^ 0xFFFFFFFF));
		this.state.aS = (this.state.aW & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aS = (this.state.bX ^ this.state.aS);
		this.state.bZ = (this.state.aW & (this.state.Q ^ 0xFFFFFFFF));
		this.state.bZ = (this.state.aW ^ this.state.bZ);
		this.state.bn = (this.state.bZ ^ this.state.bn);
		this.state.aW = (this.state.aW & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aW = (this.state.bH ^ this.state.aW);
		this.state.aE = (this.state.aW ^ this.state.aE);
		this.state.aW = (this.state.e & (this.state.Q ^ 0xFFFFFFFF));
		this.state.aW = (this.state.bX ^ this.state.aW);
		this.state.aW = (this.state.aW & (this.state.ag ^ 0xFFFFFFFF));
		// bX now becomes e | A, so bH and bt below are taken from that union.
		this.state.bX = (this.state.e | this.state.A);
		this.state.aW = (this.state.bX ^ this.state.aW);
		this.state.bH = (this.state.bX & (this.state.Q ^ 0xFFFFFFFF));
		this.state.bH = (this.state.bX ^ this.state.bH);
		this.state.bH = (this.state.ag & this.state.bH);
		this.state.bH = (this.state.bt ^ this.state.bH);
		// (Q | bX) ^ bX equals Q & ~bX.
		this.state.bt = (this.state.Q | this.state.bX);
		this.state.bt = (this.state.bX ^ this.state.bt);
		this.state.bZ = (this.state.ag | this.state.bt);
		this.state.bZ = (this.state.bx ^ this.state.bZ);
		this.state.bW = (this.state.bt ^ this.state.bW);
		this.state.bx = (this.state.bt & this.state.ag);
		this.state.bC = (this.state.bX & (this.state.e ^ 0xFFFFFFFF));
		this.state.aH = (this.state.bC ^ this.state.aH);
		this.state.bx = (this.state.bC ^ this.state.bx);
		this.state.bC = (this.state.ag | this.state.bC);
		this.state.bC = (this.state.bt ^ this.state.bC);
		this.state.aZ = (this.state.bX ^ this.state.aZ);
		this.state.aZ = (this.state.ag | this.state.aZ);
		this.state.aZ = (this.state.av ^ this.state.aZ);
		// aP from the L-masked series feeds aw, and c absorbs aw. c then drives many splits with
		// O, y, G, A and k.
		this.state.aP = (this.state.L & (this.state.aP ^ 0xFFFFFFFF));
		this.state.aP = (this.state.aK ^ this.state.aP);
		this.state.aw = (this.state.aP ^ this.state.aw);
		this.state.c = (this.state.aw ^ this.state.c);
		// c ^ (A & ~c) equals c | A.
		this.state.aw = (this.state.A & (this.state.c ^ 0xFFFFFFFF));
		this.state.aw = (this.state.c ^ this.state.aw);
		this.state.aP = (this.state.c & (this.state.O ^ 0xFFFFFFFF));
		this.state.aK = (this.state.c ^ this.state.O);
		this.state.av = (this.state.c & (this.state.y ^ 0xFFFFFFFF));
		this.state.bX = (this.state.av & (this.state.O ^ 0xFFFFFFFF));
		this.state.bs = (this.state.av ^ this.state.bs);
		this.state.bs = (this.state.G & (this.state.bs ^ 0xFFFFFFFF));
		this.state.av = (this.state.c & (this.state.k ^ 0xFFFFFFFF));
		this.state.bt = (this.state.O | this.state.c);
		this.state.bI = (this.state.y & this.state.c);
		this.state.aL = (this.state.bI & (this.state.O ^ 0xFFFFFFFF));
		this.state.bX = (this.state.bI ^ this.state.bX);
		this.state.bX = (this.state.G | this.state.bX);
		this.state.bt = (this.state.bI ^ this.state.bt);
		this.state.bt = (this.state.bt ^ this.state.G);
		this.state.bU = (this.state.c & (this.state.bI ^ 0xFFFFFFFF));
		this.state.bh = (this.state.O | this.state.bU);
		this.state.bg = (this.state.bh & (this.state.G ^ 0xFFFFFFFF));
		this.state.bh = (this.state.bh | this.state.G);
		this.state.aP = (this.state.bU ^ this.state.aP);
		this.state.bd = (this.state.bI & (this.state.G ^ 0xFFFFFFFF));
		this.state.aA = (this.state.c & (this.state.G ^ 0xFFFFFFFF));
		// bk = y & ~c feeds bl, bB and aR before bk is redefined as y | c.
		this.state.bk = (this.state.y & (this.state.c ^ 0xFFFFFFFF));
		this.state.bl = (this.state.bk & (this.state.O ^ 0xFFFFFFFF));
		this.state.bB = (this.state.bk & (this.state.O ^ 0xFFFFFFFF));
		this.state.bB = (this.state.c ^ this.state.bB);
		this.state.bB = (this.state.G & this.state.bB);
		this.state.bB = (this.state.bU ^ this.state.bB);
		this.state.aR = (this.state.bk ^ this.state.aR);
		this.state.aR = (this.state.aR & (this.state.G ^ 0xFFFFFFFF));
		this.state.bk = (this.state.y | this.state.c);
		this.state.bl = (this.state.bk ^ this.state.bl);
		this.state.aA = (this.state.bl ^ this.state.aA);
		this.state.bl = (this.state.O | this.state.bk);
		this.state.bl = (this.state.bI ^ this.state.bl);
		this.state.bl = (this.state.bl | this.state.G);
		this.state.bl = (this.state.bk ^ this.state.bl);
		this.state.bk = (this.state.O | this.state.bk);
		this.state.bs = (this.state.bk ^ this.state.bs);
		this.state.bd = (this.state.bk ^ this.state.bd);
		this.state.bk = (this.state.bk | this.state.G);
		this.state.bI = (this.state.c & (this.state.O ^ 0xFFFFFFFF));
		this.state.ar = (this.state.bI & (this.state.G ^ 0xFFFFFFFF));
		this.state.ar = (this.state.aK ^ this.state.ar);
		// aK = y ^ c. It is later XORed with O, so bg receives y ^ c ^ O.
		this.state.aK = (this.state.y ^ this.state.c);
		this.state.as = (this.state.O | this.state.aK);
		this.state.as = (this.state.as | this.state.G);
		this.state.bP = (this.state.O | this.state.aK);
		this.state.bP = (this.state.c ^ this.state.bP);
		this.state.as = (this.state.bP ^ this.state.as);
		this.state.n = (this.state.aK ^ this.state.n);
		this.state.bk = (this.state.n ^ this.state.bk);
		this.state.n = (this.state.aK & (this.state.O ^ 0xFFFFFFFF));
		this.state.n = (this.state.G & this.state.n);
		this.state.n = (this.state.bI ^ this.state.n);
		this.state.ap = (this.state.aK ^ this.state.ap);
		this.state.aR = (this.state.ap ^ this.state.aR);
		this.state.aL = (this.state.aK ^ this.state.aL);
		this.state.bX = (this.state.aL ^ this.state.bX);
		this.state.aK = (this.state.aK ^ this.state.O);
		this.state.bg = (this.state.aK ^ this.state.bg);
		// bj is read here before this call writes it. Its value comes from the final statements of
		// the previous call.
		this.state.bj = (this.state.bj & (this.state.L ^ 0xFFFFFFFF));
		this.state.bj = (this.state.bD ^ this.state.bj);
		// bA is written for the first time in this call. Every earlier OR or XOR with bA used the
		// value the previous call left.
		this.state.bA = (this.state.bj & (this.state.bA ^ 0xFFFFFFFF));
		this.state.bA = (this.state.bK ^ this.state.bA);
		this.state.bK = (this.state.ah & this.state.bA);
		this.state.bK = (this.state.s ^ this.state.bK);
		this.state.I = (this.state.bK ^ this.state.I);
		this.state.aZ = (this.state.I | this.state.aZ);
		this.state.aZ = (this.state.aH ^ this.state.aZ);
		this.state.bC = (this.state.bC & (this.state.I ^ 0xFFFFFFFF));
		this.state.bC = (this.state.bx ^ this.state.bC);
		this.state.bC = (this.state.Y & (this.state.bC ^ 0xFFFFFFFF));
		this.state.bx = (this.state.A & this.state.I);
		this.state.aH = (this.state.bx & (this.state.k ^ 0xFFFFFFFF));
		this.state.bK = (this.state.I | this.state.c);
		this.state.bj = (this.state.bK | this.state.k);
		// (I | c) & ~c reduces to I & ~c. bH is set to the same value a little further down.
		this.state.bD = (this.state.bK & (this.state.c ^ 0xFFFFFFFF));
		this.state.aK = (this.state.A & (this.state.bD ^ 0xFFFFFFFF));
		this.state.aL = (this.state.A & (this.state.bD ^ 0xFFFFFFFF));
		this.state.bD = (this.state.A & (this.state.bD ^ 0xFFFFFFFF));
		this.state.bD = (this.state.c ^ this.state.bD);
		this.state.bD = (this.state.bD & (this.state.k ^ 0xFFFFFFFF));
		this.state.ap = (this.state.A & (this.state.bK ^ 0xFFFFFFFF));
		this.state.ap = (this.state.k | this.state.ap);
		this.state.bI = (this.state.c & this.state.I);
		this.state.aL = (this.state.bI ^ this.state.aL);
		this.state.bP = (this.state.aL & (this.state.k ^ 0xFFFFFFFF));
		this.state.cb = (this.state.c & (this.state.bI ^ 0xFFFFFFFF));
		this.state.at = (this.state.A & this.state.bI);
		this.state.at = (this.state.bI ^ this.state.at);
		this.state.bj = (this.state.at ^ this.state.bj);
		this.state.bW = (this.state.bW & (this.state.I ^ 0xFFFFFFFF));
		this.state.bW = (this.state.aD ^ this.state.bW);
		this.state.bW = (this.state.Y & (this.state.bW ^ 0xFFFFFFFF));
		this.state.bW = (this.state.aZ ^ this.state.bW);
		// V changes here. Its reads near the top (V | bq and the masks on bI, as and cb) saw the
		// entry value, and bW is reused at once as V & an.
		this.state.V = (this.state.bW ^ this.state.V);
		this.state.bW = (this.state.V & this.state.an);
		this.state.aX = (this.state.aX & (this.state.I ^ 0xFFFFFFFF));
		this.state.aX = (this.state.bH ^ this.state.aX);
		this.state.aX = (this.state.Y & (this.state.aX ^ 0xFFFFFFFF));
		this.state.bH = (this.state.I & (this.state.c ^ 0xFFFFFFFF));
		this.state.aZ = (this.state.A & this.state.bH);
		this.state.aZ = (this.state.bI ^ this.state.aZ);
		this.state.aH = (this.state.aZ ^ this.state.aH);
		// aI and bb are read by statements in this method but never written by any of them, so
		// they keep their values across the call.
		this.state.aH = (this.state.aI & this.state.aH);
		this.state.aH = (this.state.bj ^ this.state.aH);
		this.state.aH = (this.state.aH & (this.state.bb ^ 0xFFFFFFFF));
		this.state.aZ = (this.state.aI & this.state.aZ);
		this.state.bj = (this.state.A & this.state.bH);
		this.state.bj = (this.state.bK ^ this.state.bj);
		this.state.bj = (this.state.bj | this.state.k);
		this.state.bj = (this.state.aw ^ this.state.bj);
		this.state.bj = (this.state.aI & (this.state.bj ^ 0xFFFFFFFF));
		this.state.aS = (this.state.I | this.state.aS);
		this.state.aS = (this.state.bq ^ this.state.aS);
		this.state.aX = (this.state.aS ^ this.state.aX);
		// v absorbs aX. aX is then reused as f ^ v, and aS and aX both become D & ~(f ^ v).
		this.state.v = (this.state.aX ^ this.state.v);
		this.state.aX = (this.state.f ^ this.state.v);
		this.state.aS = (this.state.D & (this.state.aX ^ 0xFFFFFFFF));
		this.state.aX = (this.state.D & (this.state.aX ^ 0xFFFFFFFF));
		// (v & ~f) ^ f equals v | f.
		this.state.bq = (this.state.v & (this.state.f ^ 0xFFFFFFFF));
		this.state.bq = (this.state.f ^ this.state.bq);
		this.state.aw = (this.state.A & (this.state.I ^ 0xFFFFFFFF));
		this.state.aw = (this.state.bI ^ this.state.aw);
		this.state.bP = (this.state.aw ^ this.state.bP);
		this.state.bP = (this.state.aI & (this.state.bP ^ 0xFFFFFFFF));
		this.state.aw = (this.state.A & (this.state.I ^ 0xFFFFFFFF));
		this.state.aw = (this.state.c ^ this.state.aw);
		this.state.aw = (this.state.aw & (this.state.k ^ 0xFFFFFFFF));
		this.state.aw = (this.state.aL ^ this.state.aw);
		this.state.aw = (this.state.aI & this.state.aw);
		this.state.aL = (this.state.c & (this.state.I ^ 0xFFFFFFFF));
		this.state.bI = (this.state.A & this.state.aL);
		this.state.bI = (this.state.I ^ this.state.bI);
		this.state.bI = (this.state.bI | this.state.k);
		this.state.bK = (this.state.aL ^ this.state.A);
		this.state.aD = (this.state.k & this.state.bK);
		this.state.aD = (this.state.bx ^ this.state.aD);
		this.state.aD = (this.state.aI & this.state.aD);
		this.state.bx = (this.state.bK & (this.state.k ^ 0xFFFFFFFF));
		this.state.av = (this.state.bK ^ this.state.av);
		this.state.aw = (this.state.av ^ this.state.aw);
		this.state.aw = (this.state.aw & (this.state.bb ^ 0xFFFFFFFF));
		this.state.aL = (this.state.A & this.state.aL);
		this.state.bI = (this.state.aL ^ this.state.bI);
		this.state.bI = (this.state.aI & this.state.bI);
		this.state.aL = (this.state.I ^ this.state.c);
		this.state.av = (this.state.A & (this.state.aL ^ 0xFFFFFFFF));
		this.state.av = (this.state.bH ^ this.state.av);
		this.state.av = (this.state.k & this.state.av);
		this.state.av = (this.state.at ^ this.state.av);
		this.state.av = (this.state.aI & (this.state.av ^ 0xFFFFFFFF));
		this.state.bx = (this.state.aL ^ this.state.bx);
		this.state.aD = (this.state.bx ^ this.state.aD);
		this.state.aD = (this.state.aD | this.state.bb);
		this.state.bx = (this.state.aL ^ this.state.k);
		this.state.bP = (this.state.bx ^ this.state.bP);
		this.state.aw = (this.state.bP ^ this.state.aw);
		// N changes here. Every use of N above saw its entry value, while the many N | F, N | aj
		// and ~N masks below use this one.
		this.state.N = (this.state.aw ^ this.state.N);
		this.state.aw = (this.state.N | this.state.F);
		this.state.aw = (this.state.aw & (this.state.V ^ 0xFFFFFFFF));
		this.state.bP = (this.state.F & (this.state.N ^ 0xFFFFFFFF));
		this.state.bW = (this.state.bP ^ this.state.bW);
		this.state.bW = (this.state.al & (this.state.bW ^ 0xFFFFFFFF));
		this.state.bP = (this.state.N | this.state.F);
		this.state.bP = (this.state.an ^ this.state.bP);
		this.state.bx = (this.state.bP & this.state.V);
		this.state.bP = (this.state.bP & this.state.V);
		this.state.at = (this.state.N | this.state.F);
		this.state.at = (this.state.bV ^ this.state.at);
		this.state.bH = (this.state.V & (this.state.at ^ 0xFFFFFFFF));
		this.state.bG = (this.state.N | this.state.bG);
		this.state.bG = (this.state.F ^ this.state.bG);
		// (aj & ~N) ^ aj equals aj & N.
		this.state.by = (this.state.aj & (this.state.N ^ 0xFFFFFFFF));
		this.state.by = (this.state.aj ^ this.state.by);
		this.state.ce = (this.state.by & (this.state.F ^ 0xFFFFFFFF));
		this.state.aQ = (this.state.by & (this.state.x ^ 0xFFFFFFFF));
		this.state.aq = (this.state.an & (this.state.N ^ 0xFFFFFFFF));
		this.state.aq = (this.state.aT ^ this.state.aq);
		this.state.bP = (this.state.aq ^ this.state.bP);
		this.state.bP = (this.state.al & (this.state.bP ^ 0xFFFFFFFF));
		// (N | aj) ^ aj equals N & ~aj. ay and aq both become that value masked by F.
		this.state.aq = (this.state.N | this.state.aj);
		this.state.aq = (this.state.aj ^ this.state.aq);
		this.state.ay = (this.state.aq & this.state.F);
		this.state.aq = (this.state.aq & this.state.F);
		this.state.am = (this.state.N | this.state.bL);
		this.state.aC = (this.state.V | this.state.am);
		this.state.aC = (this.state.at ^ this.state.aC);
		this.state.bW = (this.state.aC ^ this.state.bW);
		this.state.bx = (this.state.am ^ this.state.bx);
		this.state.bx = (this.state.al & (this.state.bx ^ 0xFFFFFFFF));
		this.state.bL = (this.state.N | this.state.bL);
		this.state.bL = (this.state.an ^ this.state.bL);
		this.state.bH = (this.state.bL ^ this.state.bH);
		this.state.am = (this.state.F & (this.state.N ^ 0xFFFFFFFF));
		this.state.am = (this.state.bM ^ this.state.am);
		this.state.am = (this.state.am & (this.state.V ^ 0xFFFFFFFF));
		this.state.am = (this.state.bL ^ this.state.am);
		this.state.am = (this.state.al & this.state.am);
		this.state.aC = (this.state.az & (this.state.N ^ 0xFFFFFFFF));
		this.state.aC = (this.state.ad ^ this.state.aC);
		this.state.aw = (this.state.aC ^ this.state.aw);
		this.state.bP = (this.state.aw ^ this.state.bP);
		this.state.aw = (this.state.az & (this.state.N ^ 0xFFFFFFFF));
		this.state.at = (this.state.N | this.state.aj);
		this.state.at = (this.state.F & (this.state.at ^ 0xFFFFFFFF));
		this.state.at = (this.state.x | this.state.at);
		this.state.bu = (this.state.N | this.state.an);
		this.state.ae = (this.state.N | this.state.aT);
		this.state.ae = (this.state.bV ^ this.state.ae);
		this.state.ae = (this.state.V & (this.state.ae ^ 0xFFFFFFFF));
		this.state.ae = (this.state.bu ^ this.state.ae);
		this.state.am = (this.state.ae ^ this.state.am);
		this.state.an = (this.state.an ^ this.state.N);
		this.state.an = (this.state.an & this.state.V);
		// (N | aT) ^ aT equals N & ~aT.
		this.state.ae = (this.state.N | this.state.aT);
		this.state.ae = (this.state.aT ^ this.state.ae);
		this.state.an = (this.state.ae ^ this.state.an);
		this.state.an = (this.state.al & this.state.an);
		this.state.bu = (this.state.ae & (this.state.V ^ 0xFFFFFFFF));
		this.state.bu = (this.state.bL ^ this.state.bu);
		this.state.bx = (this.state.bu ^ this.state.bx);
		this.state.az = (this.state.az & (this.state.N ^ 0xFFFFFFFF));
		this.state.az = (this.state.bV ^ this.state.az);
		this.state.bV = (this.state.V & (this.state.az ^ 0xFFFFFFFF));
		this.state.bV = (this.state.bG ^ this.state.bV);
		this.state.bG = (this.state.N | this.state.ad);
		this.state.bG = (this.state.V & (this.state.bG ^ 0xFFFFFFFF));
		this.state.bG = (this.state.aC ^ this.state.bG);
		this.state.an = (this.state.bG ^ this.state.an);
		this.state.bG = (this.state.N | this.state.aj);
		this.state.aC = (this.state.V & (this.state.N ^ 0xFFFFFFFF));
		this.state.aC = (this.state.aw ^ this.state.aC);
		this.state.aC = (this.state.al & (this.state.aC ^ 0xFFFFFFFF));
		this.state.aC = (this.state.bV ^ this.state.aC);
		this.state.bV = (this.state.aj ^ this.state.N);
		this.state.ce = (this.state.bV ^ this.state.ce);
		this.state.ce = (this.state.x | this.state.ce);
		this.state.aT = (this.state.aT ^ this.state.N);
		this.state.aT = (this.state.aT & this.state.V);
		this.state.aT = (this.state.ae ^ this.state.aT);
		this.state.aT = (this.state.al & (this.state.aT ^ 0xFFFFFFFF));
		this.state.aT = (this.state.bH ^ this.state.aT);
		this.state.bH = (this.state.bM ^ this.state.N);
		this.state.bH = (this.state.V & (this.state.bH ^ 0xFFFFFFFF));
		this.state.bH = (this.state.az ^ this.state.bH);
		this.state.bH = (this.state.al & this.state.bH);
		this.state.bM = (this.state.bM & (this.state.N ^ 0xFFFFFFFF));
		this.state.bM = (this.state.F ^ this.state.bM);
		this.state.bM = (this.state.V & (this.state.bM ^ 0xFFFFFFFF));
		this.state.bH = (this.state.bM ^ this.state.bH);
		this.state.bM = (this.state.aj & (this.state.N ^ 0xFFFFFFFF));
		this.state.bM = (this.state.F | this.state.bM);
		this.state.bM = (this.state.bV ^ this.state.bM);
		this.state.bM = (this.state.x | this.state.bM);
		this.state.aK = (this.state.aL ^ this.state.aK);
		this.state.ap = (this.state.aK ^ this.state.ap);
		this.state.bj = (this.state.ap ^ this.state.bj);
		this.state.ap = (this.state.k & this.state.aL);
		this.state.ap = (this.state.bK ^ this.state.ap);
		this.state.bI = (this.state.ap ^ this.state.bI);
		this.state.aD = (this.state.bI ^ this.state.aD);
		// R absorbs aD and is paired with f, Z, bF, bi, bo and br throughout the remaining
		// statements.
		this.state.R = (this.state.aD ^ this.state.R);
		this.state.aD = (this.state.bF & (this.state.R ^ 0xFFFFFFFF));
		this.state.bI = (this.state.bF & (this.state.R ^ 0xFFFFFFFF));
		this.state.bI = (this.state.cd ^ this.state.bI);
		this.state.ap = (this.state.br & this.state.bI);
		this.state.bK = (this.state.bi & (this.state.R ^ 0xFFFFFFFF));
		this.state.bK = (this.state.br & this.state.bK);
		this.state.aK = (this.state.bz & (this.state.R ^ 0xFFFFFFFF));
		this.state.aK = (this.state.ci ^ this.state.aK);
		this.state.aK = (this.state.J & (this.state.aK ^ 0xFFFFFFFF));
		// R | f is formed three times, here, into bF and again into az, because each copy is
		// consumed before the next is needed.
		this.state.az = (this.state.R | this.state.f);
		this.state.az = (this.state.Z ^ this.state.az);
		this.state.az = (this.state.br & this.state.az);
		this.state.ae = (this.state.f & (this.state.R ^ 0xFFFFFFFF));
		this.state.ae = (this.state.Z ^ this.state.ae);
		this.state.aw = (this.state.f & (this.state.R ^ 0xFFFFFFFF));
		this.state.aw = (this.state.bF ^ this.state.aw);
		this.state.aw = (this.state.br & this.state.aw);
		this.state.bu = (this.state.f & (this.state.R ^ 0xFFFFFFFF));
		this.state.bu = (this.state.cd ^ this.state.bu);
		this.state.aw = (this.state.bu ^ this.state.aw);
		this.state.aw = (this.state.J & (this.state.aw ^ 0xFFFFFFFF));
		this.state.bu = (this.state.R | this.state.bi);
		this.state.bL = (this.state.br & (this.state.bu ^ 0xFFFFFFFF));
		this.state.ba = (this.state.bz ^ this.state.R);
		this.state.bK = (this.state.ba ^ this.state.bK);
		this.state.ba = (this.state.bF & (this.state.R ^ 0xFFFFFFFF));
		this.state.ba = (this.state.f ^ this.state.ba);
		this.state.ba = (this.state.ba | this.state.br);
		this.state.ba = (this.state.ae ^ this.state.ba);
		this.state.bJ = (this.state.bo ^ this.state.R);
		this.state.bJ = (this.state.br & this.state.bJ);
		this.state.bJ = (this.state.aD ^ this.state.bJ);
		this.state.bJ = (this.state.J & (this.state.bJ ^ 0xFFFFFFFF));
		this.state.bJ = (this.state.ba ^ this.state.bJ);
		this.state.ba = (this.state.R | this.state.bo);
		this.state.ba = (this.state.br & this.state.ba);
		this.state.ba = (this.state.bI ^ this.state.ba);
		this.state.aK = (this.state.ba ^ this.state.aK);
		this.state.ba = (this.state.f & (this.state.R ^ 0xFFFFFFFF));
		this.state.ba = (this.state.bo ^ this.state.ba);
		this.state.ba = (this.state.br & (this.state.ba ^ 0xFFFFFFFF));
		this.state.bz = (this.state.bz & (this.state.R ^ 0xFFFFFFFF));
		this.state.bz = (this.state.bF ^ this.state.bz);
		this.state.bF = (this.state.R | this.state.f);
		this.state.bF = (this.state.bi ^ this.state.bF);
		this.state.bF = (this.state.bF | this.state.br);
		this.state.bF = (this.state.bu ^ this.state.bF);
		this.state.bF = (this.state.J & this.state.bF);
		this.state.bF = (this.state.bK ^ this.state.bF);
		this.state.bF = (this.state.B & (this.state.bF ^ 0xFFFFFFFF));
		this.state.cd = (this.state.R | this.state.cd);
		this.state.cd = (this.state.bi ^ this.state.cd);
		this.state.ap = (this.state.cd ^ this.state.ap);
		this.state.cd = (this.state.ci ^ this.state.R);
		this.state.bK = (this.state.br & this.state.cd);
		this.state.bK = (this.state.ae ^ this.state.bK);
		this.state.ae = (this.state.cd ^ this.state.br);
		this.state.aw = (this.state.ae ^ this.state.aw);
		this.state.bF = (this.state.aw ^ this.state.bF);
		this.state.bF = (this.state.bF ^ this.state.aI);
		this.state.cd = (this.state.br & (this.state.cd ^ 0xFFFFFFFF));
		this.state.cd = (this.state.bz ^ this.state.cd);
		this.state.cd = (this.state.J & this.state.cd);
		this.state.cd = (this.state.ci ^ this.state.cd);
		this.state.cd = (this.state.B & (this.state.cd ^ 0xFFFFFFFF));
		// (f & ~R) ^ f equals f & R.
		this.state.ci = (this.state.f & (this.state.R ^ 0xFFFFFFFF));
		this.state.ci = (this.state.f ^ this.state.ci);
		this.state.ba = (this.state.ci ^ this.state.ba);
		this.state.ba = (this.state.J & (this.state.ba ^ 0xFFFFFFFF));
		this.state.ba = (this.state.ap ^ this.state.ba);
		this.state.cd = (this.state.ba ^ this.state.cd);
		// U absorbs the cd and ba chain. U was read earlier (U | aT, U | bF, ~U and U | br) with
		// its entry value.
		this.state.U = (this.state.cd ^ this.state.U);
		this.state.cd = (this.state.R | this.state.Z);
		this.state.cd = (this.state.bi ^ this.state.cd);
		this.state.az = (this.state.cd ^ this.state.az);
		this.state.az = (this.state.J & (this.state.az ^ 0xFFFFFFFF));
		this.state.az = (this.state.bK ^ this.state.az);
		this.state.az = (this.state.az & this.state.B);
		this.state.az = (this.state.bJ ^ this.state.az);
		// g changes here, after all the g-masked steps above have used its entry value.
		this.state.g = (this.state.az ^ this.state.g);
		this.state.az = (this.state.R | this.state.f);
		this.state.bL = (this.state.az ^ this.state.bL);
		this.state.bo = (this.state.bo & (this.state.R ^ 0xFFFFFFFF));
		this.state.bo = (this.state.J & this.state.bo);
		this.state.bo = (this.state.bL ^ this.state.bo);
		this.state.bo = (this.state.B & this.state.bo);
		this.state.bo = (this.state.aK ^ this.state.bo);
		// u absorbs the final bo chain.
		this.state.u = (this.state.bo ^ this.state.u);
		this.state.aL = (this.state.A & this.state.aL);
		this.state.aL = (this.state.cb ^ this.state.aL);
		this.state.aZ = (this.state.aL ^ this.state.aZ);
		this.state.aZ = (this.state.bb | this.state.aZ);
		this.state.aZ = (this.state.bj ^ this.state.aZ);
		// T absorbs aZ, and the last statements split T with D and ab.
		this.state.T = (this.state.aZ ^ this.state.T);
		// The values left here in aZ, bj, aL and cb are each read near the start of the next call
		// before being rewritten, so they carry state from one call to the next.
		this.state.aZ = (this.state.T | this.state.D);
		this.state.bj = (this.state.ab | this.state.aZ);
		this.state.bj = (this.state.D ^ this.state.bj);
		// (ab | T) ^ T equals ab & ~T.
		this.state.aL = (this.state.ab | this.state.T);
		this.state.aL = (this.state.T ^ this.state.aL);
		// cb = T & ~ab, the mirror of the value just stored in aL.
		this.state.cb = (this.state.T & (this.state.ab ^ 0xFFFFFFFF));
	}
}
