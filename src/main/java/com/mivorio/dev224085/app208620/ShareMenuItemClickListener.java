/*
 * Handles a share menu click by using the item id as the index of an activity in the provider's
 * shared chooser model. The chosen explicit intent is started from the provider's context, nothing
 * starts when the model returns null, and the click is always reported as handled.
 */
package com.mivorio.dev224085.app208620;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(ShareActionProvider provider) {
            this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
            Intent intent = ActivityChooserModel.getInstance(this.provider.context, this.provider.historyFileName).chooseActivity(menuItem.getItemId());
            if (intent != null) {
                    this.provider.context.startActivity(intent);
            }
            return true;
    }
}
