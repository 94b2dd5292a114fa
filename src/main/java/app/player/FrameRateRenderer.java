/*
 * Video renderer that measures the frame rate from the gaps between frame timestamps and publishes
 * it in the shared MediaSources.ratio, and that raises the codec size limits for one named decoder
 * when the amlogicDecoderFix setting is on. PlayerBuilder resets the ratio to 0.0 for each new
 * player.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import app.menu.Settings2;

public final class FrameRateRenderer extends MediaCodecVideoRenderer {

	public long lastFrameTimeUs;
	public boolean passthroughEnabled;

	public FrameRateRenderer(Context context, boolean enableVp9Decoder, Handler eventHandler, VideoRendererEventListener eventListener) {
		// 5000 ms is the allowed joining time, and 50 is the most frames dropped between two drop
		// reports to the listener.
		super(context, MediaCodecSelector.DEFAULT, 5000, enableVp9Decoder, eventHandler, eventListener, 50);
	}

	@Override
	public final CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format format, Format[] streamFormats) {
		CodecMaxValues result = super.getCodecMaxValues(codecInfo, format, streamFormats);
		if (Settings2.amlogicDecoderFix.getBoolean(true)) {
			if ("OMX.amlogic.avc.decoder.awesome".equals(codecInfo.name)) {
				// Example: limits of 1280x720 become 1920x1089, and the input size is kept.
				if (result.width < 1920 || result.height < 1088 + 1) {
					result = new CodecMaxValues(Math.max(result.width, 1920), Math.max(result.height, 1088 + 1), result.inputSize);
				}
			}
		}
		return result;
	}

	@Override
	public final void renderOutputBufferV21(MediaCodecAdapter codec, int index, long presentationTimeUs, long eventTimeNs) {
		// In passthrough no rate is measured, and lastFrameTimeUs is left as it was.
		if (passthroughEnabled) {
			super.renderOutputBufferV21(codec, index, presentationTimeUs, eventTimeNs);
			return;
		}

		// frame rate from the gap between consecutive frames
		long lftu = this.lastFrameTimeUs;
		if (lftu > 0) {
			long diff = presentationTimeUs - lftu;
			// Gaps from 1001 µs (1000000/999 in integer math) up to just under 1 s count, so a
			// 40000 µs gap gives 25.0, and any other gap sets 0.0. The first frame only records
			// its time.
			if (diff >= 1000000 / 999 & diff < 1000000) {
				MediaSources.ratio = 1000000.0 / (double) diff;
			} else
				MediaSources.ratio = 0.0;
		}
		this.lastFrameTimeUs = presentationTimeUs;

		super.renderOutputBufferV21(codec, index, presentationTimeUs, eventTimeNs);
	}
}
