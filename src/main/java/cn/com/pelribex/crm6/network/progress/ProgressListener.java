/*
 * Receives cumulative bytes read, the expected total, and whether the end was reached.
 */
package cn.com.pelribex.crm6.network.progress;

public interface ProgressListener {
	void onProgress(long progress, long total, boolean done);
}
