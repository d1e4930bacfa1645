package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for SmartRefreshLayout's classic header. The stand-in layout shows the support
 * library's refresh spinner, so this header draws nothing of its own.
 */
public class ClassicsHeader extends View {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
