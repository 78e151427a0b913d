/*
 * Downloads one byte range of a file over HTTP on a pool thread and hands the bytes to the shared
 * WriteThreadManager queue for writing. The constructor works out the remaining range from the
 * segment info's offset, size and saved progress, and wraps startDownload in a FutureTask that
 * executeOnExecutor submits. startDownload sends Range requests, reads into pooled buffers and
 * queues them. addHaveWriteSize advances the segment's saved progress and sets state 4 once the
 * whole range counts as written. Every state change goes through setState, which copies the state
 * into the segment info and notifies the listener. cancel and stop set a flag that the read loop
 * polls.
 */
package com.inter.firesdklib.download.core;

import com.inter.firesdklib.common.SdkConfig;
import com.inter.firesdklib.download.DownloadUtils;
import com.inter.firesdklib.utils.ByteArrayPool;
import com.inter.firesdklib.utils.LogUtils;
import com.inter.firesdklib.utils.NetworkUtils;
import com.inter.firesdklib.utils.ThreadPoolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadTaskSegRunnable {
    private DownloadTaskInfo mDownloadTaskInfo;
    private DownloadTaskSegInfo  mDownloadTaskSegInfo;
    /**
     * First byte still to fetch; together with endOffset, the inclusive absolute file range this
     * runnable requests.
     */
    private int startOffset;
    private int endOffset;
    private int needDownloadSize;
    /**
     * Bytes reported back through addHaveWriteSize; compared with needDownloadSize to detect
     * completion.
     */
    private int haveWriteSize;
    /**
     * Bytes read and handed to addByteIntoQueue; each retry resumes at startOffset plus this.
     */
    private int haveReadSize;
    /**
     * Volatile because the pool thread writes it while other threads read it through getState,
     * isValidate and isError.
     */
    private volatile int     mState                     = 0;
    private static final int READ_BUFF_SIZE             = 32 * 1024;
    private static final int WRITE_BUFF_SIZE            = 32 * 1024;
    private final AtomicBoolean mCancelled           = new AtomicBoolean();
    /**
     * Set only once call() starts, so done() can tell whether the task was cancelled before it
     * ever ran.
     */
    private final AtomicBoolean mTaskInvoked         = new AtomicBoolean();
    private final AtomicBoolean mTaskFinish          = new AtomicBoolean();

    private          FutureTask<Void> mFuture                = null;
    /**
     * Counts HTTP attempts for this runnable and is never reset, so the 500-attempt limit covers
     * the task's whole life.
     */
    int connectTimes = 0;

    private OnSegRunnableStateChangeListener
                          mOnSegRunnableStateChangeListener;
    int            mErrCode                   = 0;

    public void setSegRunnableStateChangeListener(OnSegRunnableStateChangeListener segRunnableStateChangeListener) {
        this.mOnSegRunnableStateChangeListener = segRunnableStateChangeListener;
    }

    public interface OnSegRunnableStateChangeListener {
        void onSegRunnableStateChange(DownloadTaskSegRunnable downloadTaskSegRunnable);
    }

    private WriteThreadManager mWriteThreadManager  = WriteThreadManager.getInstance();

    /**
     * Example: offset 1000, segSize 500 and saved downloadSize 200 give startOffset 1200,
     * endOffset 1499 and needDownloadSize 300.
     */
    public DownloadTaskSegRunnable(DownloadTaskInfo mDownloadTaskInfo, DownloadTaskSegInfo mDownloadTaskSegInfo) {
        this.mDownloadTaskInfo = mDownloadTaskInfo;
        this.mDownloadTaskSegInfo = mDownloadTaskSegInfo;
        int doneSize = this.mDownloadTaskSegInfo.getDownloadSize();
        startOffset = this.mDownloadTaskSegInfo.getOffset() + doneSize;
        endOffset = this.mDownloadTaskSegInfo.getOffset() + this.mDownloadTaskSegInfo.getSegSize() - 1;

        if (doneSize < this.mDownloadTaskSegInfo.getSegSize()) {
            needDownloadSize = endOffset - startOffset + 1;
        } else if (doneSize == this.mDownloadTaskSegInfo.getSegSize()) {
            // No listener can be registered yet, so this only writes state 4 into the segment
            // info, which the mState assignment below reads back.
            setState(4);
        } else if (doneSize > this.mDownloadTaskSegInfo.getSegSize()) {
            // Saved progress larger than the segment is discarded, and the whole segment is
            // fetched again from its own offset.
            this.mDownloadTaskSegInfo.setDownloadSize(0);
            startOffset = this.mDownloadTaskSegInfo.getOffset();
            endOffset = this.mDownloadTaskSegInfo.getOffset() + this.mDownloadTaskSegInfo.getSegSize() - 1;
            needDownloadSize = endOffset - startOffset + 1;
        }
        // mState always comes from the segment info, so a previously saved state carries over into
        // this runnable.
        mState = this.mDownloadTaskSegInfo.getState();
        mFuture = new FutureTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mTaskInvoked.set(true);

                // Lowers the priority of the pool thread that runs the download.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                startDownload();
                return null;
            }
        }) {
            @Override
            protected void done() {
                // done() runs whether call() returned, threw, or the future was cancelled, so
                // isDone turns true in every case.
                mTaskFinish.set(true);
                LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + " segid:"  + mDownloadTaskSegInfo.getSegId() + " 线程跑完了");
                // Cancelled before call() ran: startDownload never executed, so the cancelled
                // state has to be set here.
                if (!mTaskInvoked.get()) {
                    setState(3);
                    LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + " segid:"  + mDownloadTaskSegInfo.getSegId() + " 未开始就取消");
                    return;
                }

                if (isSegCancelled()) {
                    setState(3);
                    LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + " segid:"  + mDownloadTaskSegInfo.getSegId() + " 中途下载取消");
                } else {
                    LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + " segid:"  + mDownloadTaskSegInfo.getSegId() + " 正常跑完了？？？");
                }
            }
        };
    }

    /**
     * Ownership of buf passes to the write block; the caller must not reuse or return it after
     * this call.
     */
    private void addByteIntoQueue(byte[] buf, int startPos, int dataLen) throws InterruptedException {
        WriteThreadManager.WriteBlock writeBlock = (WriteThreadManager.WriteBlock)mWriteThreadManager.getWriteBlockPool().acquire();
        if (writeBlock == null) {
            writeBlock = new WriteThreadManager.WriteBlock();
        }
        writeBlock.data = buf;
        writeBlock.startPos = startPos;
        writeBlock.dataSize = dataLen;
        writeBlock.downloadTaskSegRunnable = this;
        if(!isSegCancelled())  {
            // The block is queued only while the segment is not cancelled; haveReadSize still
            // grows below, either way.
            mWriteThreadManager.addWriteBlock(writeBlock);
        }else {
            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "if downloadTaskSegRunnable isSegCancelled is true,then not add WriteBlock.");
        }
        addHaveReadSize(dataLen);
    }

    public void addHaveReadSize(int dataLen) {
        this.haveReadSize += dataLen;
        LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "#已读数据:" + haveReadSize);
    }

    /**
     * Progress is added both to this run's counter and to the segment's persisted downloadSize, so
     * a later runnable resumes after it.
     */
    public void addHaveWriteSize(int dataLen) {
        this.haveWriteSize += dataLen;
        int downloadSize = this.mDownloadTaskSegInfo.getDownloadSize();
        downloadSize += dataLen;
        this.mDownloadTaskSegInfo.setDownloadSize(downloadSize);
        LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "#已下载数据:" + haveWriteSize + "#需要下载数据:" + needDownloadSize);
        // Exact equality: with needDownloadSize 300, reports of 32768-capped chunks must add up to
        // exactly 300 for state 4 to be set.
        if (haveWriteSize == needDownloadSize) {
            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "segid:" + mDownloadTaskSegInfo.getSegId() + "#STATE_VALIDATE");
            setState(4);
        }
    }

    public String getTmpPath() {
        return this.mDownloadTaskInfo.getTmpPath();
    }

    public void executeOnExecutor() {
        ThreadPoolUtil.THREAD_POOL_EXECUTOR.submit(mFuture);
    }

    public void setState(int state) {
        setState(state, 0);
    }

    /**
     * Every state change goes through here, so the segment info and the listener always see the
     * same state as mState.
     */
    public void setState(int state, int errCode) {
        mState = state;
        mErrCode = errCode;
        mDownloadTaskSegInfo.setState(mState);
        if (mOnSegRunnableStateChangeListener != null) {
            mOnSegRunnableStateChangeListener.onSegRunnableStateChange(this);
        }
    }

    public int getState() {
        return this.mState;
    }

    public int getErrCode() {
        return this.mErrCode;
    }

    public  boolean isValidate() {
        return this.mState == 4;
    }

    public  boolean isError() {
        return this.mState == 6;
    }

    boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so the download loop, which checks the
        // flag instead of relying on the interrupt, stops even if that interrupt is swallowed.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final boolean isSegCancelled() {
        return mCancelled.get();
    }

    public boolean isDone() {
        return mTaskFinish.get();
    }

    public void stop() {
        // true interrupts the pool thread if startDownload is already running.
        boolean ret = cancel(true);
        LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "segid:" + mDownloadTaskSegInfo.getSegId() + " stop:" + ret);
    }

    public int getConnectTimes() {
        return this.connectTimes;
    }

    /**
     * Retries up to 500 connections, with a 5 second pause after each retried attempt. Paths that
     * break skip the pause. Once a 200/206 response has given the whole range, or the segment is
     * cancelled, the method stops retrying.
     */
    public void startDownload(){
        // Code reported by the final setState after the loop; assigned from lastErrorCode when the
        // attempt limit ends the loop.
        int errorCode = 0;
        // error code of the last failed attempt that is retried
        int lastErrorCode = 0;
        while (true) {
            // Checked before each attempt, so a cancel seen during the pause ends the loop without
            // another request.
            if (connectTimes >= 500 || isSegCancelled()) {
                errorCode = lastErrorCode;
                break;
            }
            ++connectTimes;
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            byte[] buf = null;
            try {
                httpURLConnection = DownloadUtils.createHttpURLConnection(new URL(mDownloadTaskInfo.getDownloadUrl()));
                // Each retry resumes after the bytes already read and queued, which the writer
                // still writes. For example, startOffset 1200 with 32768 bytes read requests 33968
                // onward.
                int start = startOffset + haveReadSize;
                httpURLConnection.setRequestProperty("Range", "bytes=" + start + "-" + endOffset);
                // getResponseCode performs the request; connection failures surface here as the
                // exceptions caught below.
                int respCode = httpURLConnection.getResponseCode();
                LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + " segid:"  + mDownloadTaskSegInfo.getSegId() + " responseCode:" + respCode + " startOffset:" + startOffset + " - "+ endOffset);
                // 416, 404 and 410 end the download at once with state 6 and error codes 12, 11
                // and 15.
                if(respCode == 416) {
                    setState(6, errorCode = 12);
                    break;
                }
                else if(respCode == 404) {
                    setState(6, errorCode = 11);
                    break;
                }
                else if(respCode == 410) {
                    setState(6, errorCode = 15);
                    break;
                } else if (respCode == 200 && start != 0) {
                    // The range was ignored and the whole file sent, which cannot be written at
                    // this offset; a retry gets the same answer.
                    setState(6, errorCode = 12);
                    break;
                } else if (respCode != 206 && respCode != 200) {
                    // unexpected response code: try again
                    lastErrorCode = 0;
                } else {
                    // A cancel that arrives while waiting for the response skips reading and ends
                    // the loop.
                    if(!isSegCancelled()) {
                        setState(2);
                        LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "# Start downloading!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        inputStream = httpURLConnection.getInputStream();
                        ByteArrayPool byteArrayPool = mWriteThreadManager.getByteArrayPool();

                        // Smaller buffers on slower networks: 32 KB for 4G or wifi, 16 KB for 3G,
                        // 8 KB for 2G, and 32 KB for any other type.
                        String networkType = NetworkUtils.getNetworkType(SdkConfig.mAppCtx);
                        int buffSize = 32 * 1024;
                        if (networkType.equals("4G") || networkType.equals("wifi")) {
                            buffSize = 32 * 1024;
                        } else if (networkType.equals("3G")) {
                            buffSize = 16 * 1024;
                        } else if (networkType.equals("2G")) {
                            buffSize = 8 * 1024;
                        }
                        // Buffers come from the writer's shared pool, so each must be either
                        // queued or returned.
                        buf = byteArrayPool.getBuf(buffSize);
                        int tempLen = 0;
                        int len;
                        for (; ; ) {
                            // The previous buffer was full and already queued, so a fresh one is
                            // taken.
                            if (tempLen == buffSize) {
                                buf = byteArrayPool.getBuf(buffSize);
                                tempLen = 0;
                            }
                            // Reads keep filling the same buffer, so only full buffers, or the
                            // last partial one, are queued. No read goes past endOffset, and a
                            // range read in full counts as the end of the stream.
                            int want = Math.min(buffSize - tempLen, endOffset + 1 - start - tempLen);
                            // Example: start 33968, endOffset 40000 and an empty 32768-byte buffer
                            // give want 6033; once those bytes arrive, want is 0 and the branch
                            // below queues them.
                            len = want > 0 ? inputStream.read(buf, tempLen, want) : -1;
                            if (len == -1) {
                                if (tempLen > 0) {
                                    // The last partial buffer is queued at its absolute position;
                                    // an empty one goes straight back to the pool.
                                    addByteIntoQueue(buf, start, tempLen);
                                    start = start + tempLen;
                                } else {
                                    byteArrayPool.returnBuf(buf);
                                }
                                buf = null;
                                break;
                            } else {
                                tempLen += len;
                                if (tempLen == buffSize) {
                                    // The full buffer now belongs to the write queue; clearing buf
                                    // keeps the finally block from returning it to the pool.
                                    addByteIntoQueue(buf, start, tempLen);
                                    start += buffSize;
                                    buf = null;
                                }
                            }
                            // Checked after each read, so a cancel stops reading within one read
                            // call.
                            if (isSegCancelled()) break;
                        }
                        if (isSegCancelled()) {
                            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "# cancel!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! haveReadSize:" + haveReadSize);
                        } else {
                            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "# normal!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! haveReadSize:" + haveReadSize);
                        }
                        // A stream that closed before the whole range arrived is retried from
                        // where it stopped.
                        if (isSegCancelled() || haveReadSize >= needDownloadSize) {
                            // Done when the segment is cancelled or every needed byte has been
                            // read and queued; otherwise the loop pauses and requests the rest.
                            break;
                        }
                        // A short stream counts as a retried attempt with error code 0.
                        lastErrorCode = 0;
                    }else {
                        break;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL fails every attempt, so it is reported at once with error code
                // 10.
                setState(6, errorCode = 10);
                break;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // Timeouts are retried and, if the limit is reached, reported as error code 5.
                lastErrorCode = 5;
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                lastErrorCode = 5;
            } catch (SocketException e) {
                e.printStackTrace();
                // The exception message decides the outcome: a receive timeout stops with code 1,
                // a reset by peer is retried as 17, and any other socket error is retried as 18.
                if ("recvfrom failed: ETIMEDOUT (Connection timed out)".equals(e.getMessage())) {
                    setState(6, errorCode = 1);
                    break;
                } else if ("recvfrom failed: ECONNRESET (Connection reset by peer)".equals(e.getMessage())) {
                    lastErrorCode = 17;
                } else {
                    lastErrorCode = 18;
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // Host lookup failure stops at once with error code 1.
                setState(6, errorCode = 1);
                break;
            } catch (IOException e) {
                e.printStackTrace();
                // Catch order matters: the timeout, socket and unknown-host exceptions above are
                // IOException subclasses and must be caught first.
                lastErrorCode = 0;
            } catch (InterruptedException e) {
                // Thrown only by addByteIntoQueue; treated as a cancel.
                e.printStackTrace();
                setState(3);
                break;
            } finally {
                // Returns a buffer still held by this attempt, one that was taken but never
                // queued, for example after a read error.
                if (buf != null) {
                    mWriteThreadManager.getByteArrayPool().returnBuf(buf);
                    buf = null;
                }

                // Stream and connection are released after every attempt, including ones that end
                // the loop with break.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                        inputStream = null;
                    }

                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            try {
                // Reached only by attempts that did not break, so success and terminal errors end
                // without the pause.
                TimeUnit.SECONDS.sleep(5L);
            } catch (InterruptedException e) {
                // An interrupt from stop is absorbed here, but cancel has already set the flag, so
                // the check at the top of the loop ends it.
                e.printStackTrace();
            }
        }
        // Cancellation takes priority over the limit check, so a cancelled segment ends in state 3
        // rather than 6.
        if (isSegCancelled()) {
            setState(3);
            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "#再判断一次是否已经取消了！！！！！！！！！");
        } else if (connectTimes >= 500) {
            LogUtils.i("Downloader", mDownloadTaskInfo.getShowName() + "#" + mDownloadTaskSegInfo.getSegId() + "# repeat connect times errorCode:" + errorCode);
            // Reports state 6 with the code of the last retried failure.
            setState(6, errorCode);
        }
    }
}
