// Stand-in for android-pdf-viewer's scroll handle (com.github.barteksc:android-pdf-viewer), not served here.
package com.github.barteksc.pdfviewer.scroll;

/**
 * A handle for scrolling through the pages; the stand-in view shows no pages, so none is drawn.
 */
public interface ScrollHandle {
}
