/*
 * Returns true only when primary external storage is mounted read-write. A read-only mount reports
 * a different state and gives false.
 */
package pink.diamond.keyboardtheme.prefs;

import android.os.Environment;

public final class StorageUtil {
    public static boolean isExternalStorageMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
