/*
 * Appends formatted log lines to a file under the app's private "log" directory, in a subfolder
 * and file named by the caller. The constructor resolves the path and creates the folder and file,
 * and it writes a device and app-version header only when the file is new. Each write takes one
 * ReentrantLock, then opens, appends to and closes the file, so no stream stays open between
 * calls. needsRotation only compares the file size with the limit; nothing here truncates or
 * renames the file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.test.iAppTrade.CydedorApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

public class FileLogger {
    private static final String TAG = "aho";
    /**
     * Set by ensureLogFile and targeted by every append; the append paths call ensureLogFile again
     * when opening it throws FileNotFoundException.
     */
    private File logFile;
    private String logDir;
    private String dirName;
    private String fileName;
    private int writeCount = 0;
    /**
     * Size limit in bytes, read only by needsRotation; the two-argument constructor passes 10 *
     * 1024 * 1024 = 10485760.
     */
    private long maxSize;

    /**
     * 写日志需要上锁
     */
    private ReentrantLock lock;

    /**
     * @param logDirName      logger目录名称
     * @param logName         日志文件名称
     * @param maxFileSize     最大日志文件大小
     */
    public FileLogger(String logDirName, String logName, long maxFileSize) {
        fileName = logName;
        dirName = logDirName;
        // Context.getDir creates the private directory if needed; ensureLogFile then resolves
        // dirName and fileName beneath this base path.
        logDir = CydedorApp.getInstance().getDir("log", Context.MODE_PRIVATE).getAbsolutePath();
        lock = new ReentrantLock();
        // Must come after the logDir, dirName and fileName assignments, because ensureLogFile
        // builds the path from them.
        ensureLogFile();
        maxSize = maxFileSize;
    }

    public FileLogger(String logDirName, String logName) {
        this(logDirName, logName, 10 * 1024 * 1024);
    }

    /**
     * 确保日志文件存在
     */
    private void ensureLogFile() {
        // 确保文件夹存在
        File dir = new File(logDir + File.separator + dirName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }

        logFile = new File(logDir + File.separator + dirName, fileName);
        // The header goes out only when the file is newly created here, so an existing log keeps
        // growing without a second header.
        if (!logFile.exists()) {
            // 若文件不存在则创建
            try {
                logFile.createNewFile();
                writeHeader();
            } catch (IOException e) {
                Log.e(TAG, "创建日志文件失败");
            }
        }
    }

    private void writeHeader() {
        String versionName = "";
        int versionCode = 0;
        try {
            // Any failure in the package lookup is caught and leaves versionName empty and
            // versionCode 0 in the header.
            PackageInfo pInfo = AppUtils.getApplication().getPackageManager().getPackageInfo(
                    AppUtils.getApplication().getPackageName(), 0);
            if (pInfo != null) {
                versionName = pInfo.versionName;
                versionCode = pInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        appendText("************* Log Head ****************" + "\n" + "Device Manufacturer: "
                + Build.MANUFACTURER + "\n" + "Device Model       : " + Build.MODEL + "\n"
                + "Device SerialId       : " + DeviceInfo.getSerialId() + "\n"
                + "Device mac       : " + DeviceInfo.getMacAddress() + "\n"
                + "Android Version    : " + Build.VERSION.RELEASE + "\n" + "Android SDK        : "
                + Build.VERSION.SDK_INT + "\n" + "App VersionName    : " + versionName + "\n"
                + "App VersionCode    : " + versionCode + "\n" + "************* Log Head ****************"
                + "\n\n");
    }


    /**
     * 写入日志到文件
     * @param  record  日志信息
     */
    public void log(LogRecord record) {
        // Builds one line such as "[12:00:01]  [INFO]  [Net]  started" plus a newline; fields are
        // concatenated as they are, so a null tag prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append("[" + record.getTime() + "]  ");
        sb.append("[" + record.getLevel().getName() + "]  ");
        sb.append("[" + record.getTag() + "]  ");
        sb.append(record.getMessage() + "\n");
        // appendBytes encodes with String.getBytes(), which uses the platform default charset.
        appendBytes(sb.toString());
    }

    /**
     * 追加文本到日志文件，文件不存在时重新创建
     */
    private void appendText(String text) {
        // The lock must be reentrant: a FileNotFoundException in appendBytes calls ensureLogFile,
        // which can reach writeHeader and this method on the same thread while the lock is still
        // held.
        lock.lock();
        FileWriter writer = null;
        PrintWriter pw = null;
        try {
            // The true flag opens the file in append mode, so earlier content is kept.
            writer = new FileWriter(logFile, true);
            pw = new PrintWriter(writer);
            pw.print(text);

        } catch (FileNotFoundException e) {
            // The file is recreated, but the text of this call is not written again.
            ensureLogFile();
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "写文件时，UTF-8编码不支持");
        } catch(IOException e){
            Log.e(TAG, "写文件失败");
        }finally {
            if (writer != null) {
                try {
                    pw.flush();
                    pw.close();
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭文件流失败");
                }
            }
            // Released in finally so that a failed write does not leave the lock held for later
            // callers.
            lock.unlock();
        }
    }

    /**
     * 以字节方式追加文本到日志文件，文件不存在时重新创建
     */
    private void appendBytes(String text) {
        lock.lock();
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(logFile, true);
            stream.write(text.getBytes());
            stream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // After the file is recreated, this call's text is dropped rather than retried.
            ensureLogFile();
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "写文件时，UTF-8编码不支持");
        } catch(IOException e){
            Log.e(TAG, "写文件失败");
        }finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭文件流失败");
                }
            }
            lock.unlock();
        }
    }

    public String getLogDir() {
        return logDir;
    }

    public String getTag() {
        // Returns the subfolder name given to the constructor.
        return dirName;
    }

    public String getDefaultLogDir() {
        // Computed from external storage on each call and independent of logDir.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "sampleco/log";
    }


    /**
     * With the default limit, a file of exactly 10485760 bytes returns false and one of 10485761
     * bytes returns true.
     */
    public boolean needsRotation() {
        // Threshold is the configured maxSize, and it is true only once the file is
        // strictly larger.
        return logFile.length() > maxSize;
    }
}
