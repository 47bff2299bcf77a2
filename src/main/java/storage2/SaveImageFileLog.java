/*
 * Builds, on demand, a saveImageFile log prefix starting with the FileStorage tag as read at
 * invoke time.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class SaveImageFileLog extends Lambda implements Function0<Object> {
    public final FileStorage fileStorage;

    public SaveImageFileLog(FileStorage fileStorage) {
        super(0);
        this.fileStorage = fileStorage;
    }

    @Override
    public final Object invoke() {
        return fileStorage.tag + " saveImageFile() : ";
    }
}
