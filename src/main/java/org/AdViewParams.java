/*
 * Describes the layout resource a native ad is inflated from and the ids of the views in it that
 * the ad fills. The layout id is fixed at construction. Every other id starts at 0 and is set
 * through the Builder's chained setters.
 */
package org;

/**
 * The layout a native ad is drawn from and the ids of its views.
 */
public class AdViewParams {
    /**
     * Final and set only by the Builder's constructor, so every instance carries a layout to
     * inflate.
     */
    public final int layoutId;
    public int titleId;
    public int subtitleId;
    public int coverImageId;
    public int mediaViewId;
    public int iconImageId;
    public int callToActionId;
    public int adChoicesContainerId;
    public int choicesImageId;
    public int flagId;

    private AdViewParams(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final AdViewParams params;

        public Builder(int layoutId) {
            params = new AdViewParams(layoutId);
        }

        public Builder titleId(int id) {
            params.titleId = id;
            return this;
        }

        public Builder subtitleId(int id) {
            params.subtitleId = id;
            return this;
        }

        public Builder coverImageId(int id) {
            params.coverImageId = id;
            return this;
        }

        public Builder mediaViewId(int id) {
            params.mediaViewId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            params.iconImageId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            params.callToActionId = id;
            return this;
        }

        public Builder adChoicesContainerId(int id) {
            params.adChoicesContainerId = id;
            return this;
        }

        public Builder choicesImageId(int id) {
            params.choicesImageId = id;
            return this;
        }

        public Builder flagId(int id) {
            params.flagId = id;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setters called after build() still
         * change the object already handed out.
         */
        public AdViewParams build() {
            return params;
        }
    }
}
