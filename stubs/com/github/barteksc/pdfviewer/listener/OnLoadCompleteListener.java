// Stand-in for android-pdf-viewer's load listener (com.github.barteksc:android-pdf-viewer), not served here.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
