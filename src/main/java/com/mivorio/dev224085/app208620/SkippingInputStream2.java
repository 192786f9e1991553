package com.mivorio.dev224085.app208620;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips until byteCount is reached or the stream ends, and returns the bytes actually passed.
 */
final class SkippingInputStream2 extends FilterInputStream {
	public SkippingInputStream2(InputStream stream) {
		super(stream);
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		long skipped = 0L;
		while (skipped < byteCount) {
			long count = this.in.skip(byteCount - skipped);
			// When the wrapped stream skips nothing, read one byte to make progress or detect the end.
			if (count == 0L) {
				if (read() < 0) {
					return skipped;
				}
				count = 1L;
			}
			skipped += count;
		}
		return skipped;
	}
}
