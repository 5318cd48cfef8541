// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

import android.view.View;

/** Helper without pull-to-refresh: state views take the place of the content view itself. */
public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {
    public MVCNormalHelper(View contentView) {
        super(contentView, contentView);
    }
}
