// Stand-in for PhotoSelector's Photo (com.kelin.photoselector, not served here): a picked photo, by its file path.
package com.kelin.photoselector.model;

public interface Photo {

    String getUri();
}
