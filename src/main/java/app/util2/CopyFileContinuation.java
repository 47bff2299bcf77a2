/*
 * Coroutine body that copies one file to another path in 1024-byte chunks, passing each chunk to a
 * ChunkProcessor before writing it. invoke builds a new instance through m with the same two paths
 * and calls p with Unit. p opens the source and then the destination, and repeats read, process
 * and write until read reports no bytes. It closes the output before the input and logs progress
 * under the FileDecryption tag. Any Exception is logged and rethrown wrapped in a
 * RuntimeException, so the coroutine fails instead of returning Unit.
 */
package app.util2;

import com.ixtania.music.ui.main.view.fragment.CoreUtils;
import com.ixtania.music.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

import streams.ChunkProcessor;

import z9.Ba.CBuxswuMVE;

@f_2(c = "com.ixtania.music.utils.CommonUtils$copyFile$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class CopyFileContinuation extends k_2 implements Function2 {
    public final String $sourcePath;
    public final String $destinationPath;

    public CopyFileContinuation(String sourcePath, String destinationPath, kotlin.coroutines.Continuation<? super CopyFileContinuation> continuation) {
        super(continuation);
        this.$sourcePath = sourcePath;
        this.$destinationPath = destinationPath;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CopyFileContinuation) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CopyFileContinuation(this.$sourcePath, this.$destinationPath, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File(this.$sourcePath);
        File file2 = new File(this.$destinationPath);
        try {
            CommonUtils.logDebugMessage("FileDecryption", "copyFile-start");
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // Opening a FileOutputStream creates the destination, or truncates an existing
                // one, before any byte is copied.
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    byte[] buffer = new byte[1024];
                    ChunkProcessor processor = new ChunkProcessor();
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        // read returns -1 at end of file and, with a non-empty buffer, never
                        // returns 0, so this test ends the loop only at end of stream.
                        if (read <= 0) {
                            break;
                        }
                        // Each chunk goes through the processor before it is written
                        processor.process(buffer, read);
                        // Writes the buffer as it stands after process, so any in-place change
                        // made by process is what reaches the destination; only the first read
                        // bytes are written.
                        fileOutputStream.write(buffer, 0, read);
                    }
                    CommonUtils.logDebugMessage("FileDecryption", "copyFile-In Progress");
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // On failure the output stream goes to closeSuppressed with the throwable
                    // before the rethrow; the outer handler does the same for the input.
                    CoreUtils.closeSuppressed(fileOutputStream, th);
                    throw th;
                }
                CoreUtils.closeSuppressed(fileOutputStream, null);
                CommonUtils.logDebugMessage("FileDecryption", CBuxswuMVE.trrOlKCW);
            } catch (Throwable th) {
                CoreUtils.closeSuppressed(fileInputStream, th);
                throw th;
            }
            CoreUtils.closeSuppressed(fileInputStream, null);
            CommonUtils.logDebugMessage("FileDecryption", "copyFile-Done");
        } catch (Exception e) {
            CommonUtils.logDebugMessage("FileDecryption", "copyFile-Error-1-" + e);
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}
