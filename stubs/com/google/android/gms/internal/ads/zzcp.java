// Stand-in for the Google Mobile Ads SDK's internal class zzcp, as this app uses it: the shared
// state that BitsliceCipher, BitslicePermutation, BitsliceTransform, BitslicedPermutation and
// StateMixer rewrite in place, one int per lane those classes read or write. No methods.
package com.google.android.gms.internal.ads;

public class zzcp {
    public int A, B, C, D, E, F, G, H, I, J, K, L, M;
    public int N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
    public int a, aA, aB, aC, aD, aE, aF, aG, aH, aI, aJ, aK, aL;
    public int aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY;
    public int aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al;
    public int am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay;
    public int az, b, bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK;
    public int bL, bM, bN, bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX;
    public int bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk;
    public int bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx;
    public int by, bz, c, cA, cB, cC, cD, cE, cF, cG, ca, cb, cc;
    public int cd, ce, cf, cg, ch, ci, cj, ck, cl, cm, cn, co, cp;
    public int cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, f;
    public int g, h, i, j, k, l, m, n, o, p, q, r, s;
    public int t, u, v, w, x, y, z;
}
