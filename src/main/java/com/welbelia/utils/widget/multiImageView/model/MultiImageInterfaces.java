package com.welbelia.utils.widget.multiImageView.model;

import com.welbelia.utils.serverrequest.HttpRequestable;

public class MultiImageInterfaces {

    /**
     * The upload of one image file; the subclass names the server method and its arguments.
     */
    public static abstract class UploadImageRequestable implements HttpRequestable {

        private final String imageFileName;
        private final byte[] imageFileBytes;

        public UploadImageRequestable(String imageFileName, byte[] imageFileBytes) {
            this.imageFileName = imageFileName;
            this.imageFileBytes = imageFileBytes;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public byte[] getImageFileBytes() {
            return imageFileBytes;
        }
    }
}
