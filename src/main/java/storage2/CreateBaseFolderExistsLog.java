/*
 * Builds, on demand, a log line saying the base folder already exists, prefixed with the
 * FileStorage tag read at invoke time.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class CreateBaseFolderExistsLog extends Lambda implements Function0<Object> {
    public final FileStorage fileStorage;

    public CreateBaseFolderExistsLog(FileStorage fileStorage) {
        super(0);
        this.fileStorage = fileStorage;
    }

    @Override
    public final Object invoke() {
        return fileStorage.tag + " createBaseFolderIfRequired() : Folder exists";
    }
}
