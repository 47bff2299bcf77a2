/*
 * Builds, on demand, a log line saying the base folder is being created, prefixed with the
 * FileStorage tag read when invoke runs.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class CreateBaseFolderStartLog extends Lambda implements Function0<Object> {
    public final FileStorage fileStorage;

    public CreateBaseFolderStartLog(FileStorage fileStorage) {
        super(0);
        this.fileStorage = fileStorage;
    }

    @Override
    public final Object invoke() {
        return fileStorage.tag + " createBaseFolderIfRequired() : Creating base folder";
    }
}
