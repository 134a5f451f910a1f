// Stand-in for android-pdf-viewer's default scroll handle (com.github.barteksc:android-pdf-viewer), not served here.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
