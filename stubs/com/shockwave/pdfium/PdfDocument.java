// Stand-in for PdfiumAndroid's PdfDocument (com.github.barteksc:pdfium-android), not served here:
// the document information and outline entries the PDF view hands out.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdfDocument {

    /**
     * The document information dictionary; a missing entry is null.
     */
    public static class Meta {

        private final Map<String, String> mInfo;

        public Meta(Map<String, String> info) {
            mInfo = info;
        }

        public String getTitle() {
            return mInfo.get("Title");
        }

        public String getAuthor() {
            return mInfo.get("Author");
        }

        public String getSubject() {
            return mInfo.get("Subject");
        }

        public String getKeywords() {
            return mInfo.get("Keywords");
        }

        public String getCreator() {
            return mInfo.get("Creator");
        }

        public String getProducer() {
            return mInfo.get("Producer");
        }

        public String getCreationDate() {
            return mInfo.get("CreationDate");
        }

        public String getModDate() {
            return mInfo.get("ModDate");
        }
    }

    /**
     * One outline entry.
     */
    public static class Bookmark {

        /**
         * Nothing here sets these or the children, so a Bookmark has a null title, page 0 and no
         * children; PdfiumAndroid's PdfiumCore fills them from the outline.
         */
        private final List<Bookmark> mChildren = new ArrayList<>();
        private String mTitle;
        private long mPageIdx;

        public String getTitle() {
            return mTitle;
        }

        public long getPageIdx() {
            return mPageIdx;
        }

        public boolean hasChildren() {
            return !mChildren.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return mChildren;
        }
    }
}
