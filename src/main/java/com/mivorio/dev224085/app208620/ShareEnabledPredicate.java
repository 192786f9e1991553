/*
 * Answers the chooser's shareable question by asking the provider's shareCondition, and gives
 * false when none is set. A true answer makes chooseActivity return null and skip recording
 * history.
 */
package com.mivorio.dev224085.app208620;

final class ShareEnabledPredicate implements OnChooseListener {
    final ShareActionProvider provider;

    ShareEnabledPredicate(ShareActionProvider provider) {
            this.provider = provider;
    }

    @Override
    public final boolean isShareable() {
            boolean result = false;
            if (this.provider.shareCondition != null) {
                    result = this.provider.shareCondition.canShare();
            }
            return result;
    }
}
