/*
 * Builds, on demand, the saveImageFile log prefix, led by the FileStorage tag read when invoke
 * runs.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class SaveImageFileStartLog extends Lambda implements Function0<Object> {
    public final FileStorage fileStorage;

    public SaveImageFileStartLog(FileStorage fileStorage) {
        super(0);
        this.fileStorage = fileStorage;
    }

    @Override
    public final Object invoke() {
        return fileStorage.tag + " saveImageFile() : ";
    }
}
