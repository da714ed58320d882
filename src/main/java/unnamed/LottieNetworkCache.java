/*
 * Stores downloaded animation data in files under the app cache's lottie_network_cache directory
 * and finds them again by URL. File names come from buildCacheFileName, which strips non-word
 * characters from the URL and hashes overlong keys. writeToCache copies a stream into a
 * temp-marked name, while findCachedFile checks only the final names, for JSON, then ZIP, then
 * GZIP.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LottieNetworkCache {
  public final ContextHolder contextHolder;

  public LottieNetworkCache(ContextHolder contextHolder) {
    this.contextHolder = contextHolder;
  }

  public static String buildCacheFileName(String url, CacheFormat format, boolean isTemp) {
    String extension = format.extension;
    if (isTemp) {
      // Temp names differ only in the extension, so findCachedFile, which asks for non-temp names,
      // never returns a file under the name writeToCache just wrote.
      extension = ".temp".concat(extension);
    }
    String cachedResultsKey = url.replaceAll("\\W+", "");

    // The key plus extension stays within 242 characters, so the whole name with its 13-character
    // prefix stays within 255; longer keys become a 32-character MD5 hex string, or are cut to the
    // limit if MD5 is unavailable.
    final int MAX_FILENAME_LENGTH = 242 - extension.length();

    // If the key is too long, use its MD5 hash instead
    if (cachedResultsKey.length() > MAX_FILENAME_LENGTH) {
      try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(cachedResultsKey.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (byte b : digest) {
          hexString.append(String.format("%02x", b));
        }
        cachedResultsKey = hexString.toString();
      } catch (NoSuchAlgorithmException e) {
        cachedResultsKey = cachedResultsKey.substring(0, MAX_FILENAME_LENGTH);
      }
    }

    return StringConcat.concat("lottie_cache_", cachedResultsKey, extension);
  }

  public final File getNetworkCacheDir() {
    File cacheDir = new File(((Context) contextHolder.context).getCacheDir(), "lottie_network_cache");

    // Ensure cache directory exists
    if (cacheDir.isFile()) {
      // A plain file holding the directory's name is removed first; the results of delete and
      // mkdirs are not checked, so the returned directory may not exist.
      cacheDir.delete();
    }
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  public final File writeToCache(String url, InputStream is, CacheFormat format) throws IOException {
    String filename = buildCacheFileName(url, format, true);

    File file = new File(getNetworkCacheDir(), filename);
    // FileOutputStream truncates any earlier file of that name; the input stream is closed in
    // finally even when the copy fails, and the output stream by try-with-resources.
    try (OutputStream output = new FileOutputStream(file)) {
      byte[] buffer = new byte[1024];
      int bytesRead;
      while ((bytesRead = is.read(buffer)) != -1) {
        output.write(buffer, 0, bytesRead);
      }
      output.flush();
    } finally {
      is.close();
    }

    return file;
  }

  public final File findCachedFile(String url) throws FileNotFoundException {
    File file = new File(getNetworkCacheDir(), buildCacheFileName(url, CacheFormat.JSON, false));
    if (file.exists()) {
      return file;
    }

    file = new File(getNetworkCacheDir(), buildCacheFileName(url, CacheFormat.ZIP, false));
    if (file.exists()) {
      return file;
    }

    file = new File(getNetworkCacheDir(), buildCacheFileName(url, CacheFormat.GZIP, false));
    if (file.exists()) {
      return file;
    }

    // Returns null when none of the three names exists; the declared FileNotFoundException is not
    // thrown here.
    return null;
  }
}
