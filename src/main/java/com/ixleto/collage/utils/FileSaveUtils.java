/*
 * Creates the target folder if needed and writes a hidden, timestamp-named file into it,
 * optionally deleting it again to probe write access. A false result means the folder could not be
 * made; a write failure surfaces as FileAccessException.
 */
package com.ixleto.collage.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes files into a folder the user picked.
 */
public class FileSaveUtils {

    /**
     * Writes data (nothing when null) into a new file in the folder, creating the folder first.
     * With deleteAfter the file is removed again, which checks that the folder can be written.
     * Returns false when the folder cannot be created.
     */
    public static boolean saveImage(String folder, byte[] data, boolean deleteAfter) throws FileAccessException {
        File dir = new File(folder);
        // Also returns false when the path exists as a regular file, since mkdirs cannot create a
        // directory there.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, ".write_check_" + System.currentTimeMillis());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (data != null) {
                out.write(data);
            }
        } catch (IOException e) {
            throw new FileAccessException("cannot write to " + folder, e);
        }
        if (deleteAfter) {
            // The delete result is ignored, so a leftover probe file does not change the return
            // value.
            file.delete();
        }
        return true;
    }
}
