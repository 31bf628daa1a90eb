package app.ui.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

/**
 * Locks secret videos so that other players can't open them: the head of the file is scrambled
 * and a marker is appended, which also records the state in the file itself. Unlocking reverses
 * both.
 */
public class SecretVideoManager {
    private static final byte[] MARKER = {'S', 'V', 'L', 'K', 0x5a, 0x17, 0x3c, 0x6e};
    private static final int HEAD = 1024;
    private static final int KEY = 0x5a;
    private static SecretVideoManager instance;

    public static synchronized SecretVideoManager getInstance() {
        if (instance == null) {
            instance = new SecretVideoManager();
        }
        return instance;
    }

    public synchronized boolean isLocked(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() < MARKER.length) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] tail = new byte[MARKER.length];
            raf.seek(raf.length() - MARKER.length);
            raf.readFully(tail);
            return Arrays.equals(tail, MARKER);
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void lock(String path) throws IOException {
        if (isLocked(path)) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(path, "rw")) {
            long length = raf.length();
            scramble(raf, (int) Math.min(HEAD, length));
            raf.seek(length);
            raf.write(MARKER);
        }
    }

    /**
     * Restores a locked file; a file that is not locked stays as it is.
     */
    public synchronized void unlock(String path) {
        if (!isLocked(path)) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(path, "rw")) {
            long length = raf.length() - MARKER.length;
            raf.setLength(length);
            scramble(raf, (int) Math.min(HEAD, length));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void lockAll(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                if (file.isFile()) {
                    lock(file.getPath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean contains(String path) {
        return isLocked(path);
    }

    /** Leaves the secret videos: the file is unlocked for good. */
    public void remove(String path) {
        unlock(path);
    }

    /** Restores a file that was left locked, for one that no longer plays. */
    public void repair(String path) {
        unlock(path);
    }

    private static void scramble(RandomAccessFile raf, int count) throws IOException {
        byte[] head = new byte[count];
        raf.seek(0);
        raf.readFully(head);
        for (int i = 0; i < count; i++) {
            head[i] ^= KEY;
        }
        raf.seek(0);
        raf.write(head);
    }
}
