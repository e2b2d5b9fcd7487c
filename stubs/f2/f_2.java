// Stand-in for the Facebook SDK's obfuscated file download task: hands on to the served FileDownloadTask.
package f2;

import com.facebook.appevents.internal.FileDownloadTask;

import java.io.File;

public class f_2 extends FileDownloadTask {
    public f_2(String uri, File file, a_2 callback) {
        super(uri, file, callback::a);
    }

    public interface a_2 {
        void a(File file);
    }
}
