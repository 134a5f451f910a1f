package com.welbelia.mainland.publibs.imagemodule.uploadImgs;

import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;

/**
 * Makes the upload request of one compressed image.
 */
public interface UploadMultiImageCallback {

    MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String name, byte[] bytes);
}
