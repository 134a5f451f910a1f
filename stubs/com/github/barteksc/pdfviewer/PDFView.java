// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc:android-pdf-viewer), which is not
// served here and renders through native pdfium. This view renders no pages: it reads the file,
// counts its pages and reads its document information, then shows the file name and page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern INFO = Pattern.compile(
            "/(Title|Author|Subject|Keywords|Creator|Producer|CreationDate|ModDate)\\s*\\(([^)]*)\\)");

    private PdfDocument.Meta mMeta = new PdfDocument.Meta(new HashMap<String, String>());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages would be scaled to the view's width; there are no pages drawn here.
     */
    public void fitToWidth() {
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return mMeta;
    }

    /**
     * The outline is not read: always empty.
     */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    public class Configurator {

        private final Uri mUri;
        private int mDefaultPage;
        private OnPageChangeListener mOnPageChangeListener;
        private OnLoadCompleteListener mOnLoadCompleteListener;

        private Configurator(Uri uri) {
            mUri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            mOnPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * The flag is ignored in this stub, while the library's configurator uses it to draw
         * annotations such as form fields and comments on the pages.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            mOnLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * The handle is dropped in this stub, while the library attaches it to the view as a
         * scroll indicator.
         */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /**
         * Reads the file; when it holds pages, shows "name (n pages)" and calls the load and page
         * listeners, else shows that it cannot be read.
         */
        public void load() {
            String name = mUri.getLastPathSegment();
            String text;
            try {
                text = read(mUri);
            } catch (IOException e) {
                setText(name + ": " + e.getMessage());
                return;
            }
            int pageCount = 0;
            Matcher page = PAGE.matcher(text);
            while (page.find()) {
                pageCount++;
            }
            if (pageCount == 0) {
                setText(name + ": not a PDF file");
                return;
            }
            Map<String, String> info = new HashMap<>();
            Matcher field = INFO.matcher(text);
            while (field.find()) {
                info.put(field.group(1), field.group(2));
            }
            mMeta = new PdfDocument.Meta(info);
            int shownPage = Math.min(Math.max(mDefaultPage, 0), pageCount - 1);
            setText(name + " (" + pageCount + (pageCount == 1 ? " page)" : " pages)"));
            if (mOnLoadCompleteListener != null) {
                mOnLoadCompleteListener.loadComplete(pageCount);
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(shownPage, pageCount);
            }
        }

        private String read(Uri uri) throws IOException {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            } finally {
                in.close();
            }
        }
    }
}
