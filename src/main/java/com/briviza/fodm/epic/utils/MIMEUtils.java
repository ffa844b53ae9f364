package com.briviza.fodm.epic.utils;

import java.net.URLConnection;

/**
 * MIME types of files, from the JDK's file name map
 */
public final class MIMEUtils {

  /** The type of a file whose extension is unknown */
  private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

  private MIMEUtils() {
  }

  /**
   * Get the MIME type of a file extension
   * 
   * @param extension the extension, without its dot
   * @return the MIME type, application/octet-stream if unknown
   */
  public static String getMIMEType(String extension) {
    // The name "file." plus the extension lets the JDK map find the type by extension. A null
    // extension becomes "file.null".
    String mimeType = URLConnection.getFileNameMap().getContentTypeFor("file." + extension);
    return mimeType == null ? DEFAULT_MIME_TYPE : mimeType;
  }

}
