/*
 * Exception type extending IOException that declares no fields, constructors or methods of its
 * own.
 */
package com.ixtania.myplay.xender_encryption;

import java.io.IOException;

public class DownloadException extends IOException {

}
