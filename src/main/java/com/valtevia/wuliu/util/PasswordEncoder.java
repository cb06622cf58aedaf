/*
 * Computes a 128-bit digest of a string following the MD5 structure and returns it as 32 uppercase
 * hex characters. hash resets the state and feeds the bytes to update, which buffers them into
 * 64-byte blocks for transform. finish then appends padding and the bit length and encodes the
 * state into digestBytes. Only the low 32 bits of each word reach the output. state, count and
 * buffer are rewritten by every hash call, so one instance must not hash on two threads at once.
 */
package com.valtevia.wuliu.util;

public class PasswordEncoder {

	static final int S11 = 7;
	static final int S12 = 12;
	static final int S13 = 17;
	static final int S14 = 22;

	static final int S21 = 5;
	static final int S22 = 9;
	static final int S23 = 14;
	static final int S24 = 20;

	static final int S31 = 4;
	static final int S32 = 11;
	static final int S33 = 16;
	static final int S34 = 23;

	static final int S41 = 6;
	static final int S42 = 10;
	static final int S43 = 15;
	static final int S44 = 21;

	static final byte[] PADDING;

	// 64-byte padding block: 0x80 followed by zeros
	static {
		PADDING = new byte[64];
		PADDING[0] = -128;
	}
	
	private long[] state = new long[4]; // state (ABCD) 
	private long[] count = new long[2]; // number of bits, modulo 2^64 (lsb first) 
	/**
	 * Input bytes not yet forming a full 64-byte block; count tells how many are held.
	 */
	private byte[] buffer = new byte[64]; 
	private byte[] digestBytes = new byte[16]; 
	
	
	public String hexDigest;

	public PasswordEncoder() {
		reset();
	}

	public String hash(String inString) {
		reset();
		// getBytes uses the platform default charset, so non-ASCII input can hash differently
		// where defaults differ.
		byte[] bytes = inString.getBytes();
		update(bytes, bytes.length);
		finish();
		this.hexDigest = "";
		for (int i = 0; i < digestBytes.length; i++)
			hexDigest += toHex(digestBytes[i]);
		return hexDigest;
	}

	private void reset() {
		// Initialize number of bits
		count[0] = 0;
		count[1] = 0;
		// Initial state (ABCD) 
		state[0] = 1732584193;
		state[1] = 4023233417L;
		state[2] = 2562383102L;
		state[3] = 271733878;
	}
	
	
	// The four basic functions F(), G(), H() and I() 
	private long funcF(long x, long y, long z) {
		return (x & y) | ((~x) & z);
	}
	
	private long funcG(long x, long y, long z) {
		return (x & z) | ((~z) & y);
	}
	
	private long funcH(long x, long y, long z) {
		return (x ^ y ^ z);
	}
	
	private long funcI(long x, long y, long z) {
		return ((~z) | x) ^ y;
	}
	
	// Round steps: add, rotate left by s bits, then add b. 
	
	private long roundF(long a, long b, long c, long d, long x, long s, long ac) {
		// The int cast keeps the sum to 32 bits and the two shifts rotate it left by s; high bits
		// left after adding b are dropped by later casts and by encode's masking.
		int result = (int) (a + funcF(b, c, d) + x + ac);
		return ((result >>> (32 - s)) | (result << s)) + b;
	}
	
	private long roundG(long a, long b, long c, long d, long x, long s, long ac) {
		int result = (int) (a + funcG(b, c, d) + x + ac);
		return ((result >>> (32 - s)) | (result << s)) + b;
	}
	
	private long roundH(long a, long b, long c, long d, long x, long s, long ac) {
		int result = (int) (a + funcH(b, c, d) + x + ac);
		return ((result >>> (32 - s)) | (result << s)) + b;
	}


	private long roundI(long a, long b, long c, long d, long x, long s, long ac) {
		int result = (int) (a + funcI(b, c, d) + x + ac);
		return ((result >>> (32 - s)) | (result << s)) + b;
	}
	
	private void update(byte[] input, int inputLen) { // input block 
		int i, index, partLen;
		byte[] block = new byte[64];
		// Bytes already buffered: bytes seen so far (bits >>> 3) modulo 64.
		index = (int) (count[0] >>> 3) & 0x3F;
		
		// Carries into count[1] when the new low count is smaller than the addend; count[1] also
		// takes the bits of inputLen*8 above 32.
		if ((count[0] += (inputLen << 3)) < (inputLen << 3))
			count[1]++;
		
		count[1] += (inputLen >>> 29);
		partLen = 64 - index;
		// With 10 bytes buffered and 100 new, partLen is 54: the buffer is completed and
		// transformed, the loop finds no further whole block, and the last 46 bytes go to
		// buffer[0..45].
		if (inputLen >= partLen) {
			copyBytes(buffer, input, index, 0, partLen);
			transform(buffer);
			for (i = partLen; i + 63 < inputLen; i += 64) {
				copyBytes(block, input, 0, i, 64);
				transform(block);
			}
			index = 0;
		} 
		else {
			i = 0;
		}
		copyBytes(buffer, input, index, i, inputLen - i);
	} 
	
	private void finish() {
		byte[] bits = new byte[8];
		int index, padLen;
		// The length is taken before padding, because padding goes through update and raises
		// count.
		encode(bits, count, 8);
		index = (int) (count[0] >>> 3) & 0x3f;
		// Pads to 56 modulo 64 so the 8 length bytes end a block: index 3 pads 53 (one block),
		// index 60 pads 60 (two blocks).
		padLen = (index < 56) ? (56 - index) : (120 - index);
		update(PADDING, padLen);
		update(bits, 8);
		encode(digestBytes, state, 16);
	}

	private void copyBytes(byte[] blockDest, byte[] blockSrc, int dstIndex, int srcIndex, int i) {
		for (int j = 0; j < i; j++)
			blockDest[dstIndex + j] = blockSrc[srcIndex + j];
	}

	
	private void transform(byte[] buffer) { 
		long a = state[0], b = state[1], c = state[2], d = state[3];
		long[] x = new long[16];
		
		// The block becomes sixteen little-endian words; each round of 16 steps takes them in its
		// own order and cycles which of a, d, c, b is updated.
		decode(x, buffer, 64);
		
		a = roundF(a, b, c, d, x[ 0], S11, 3614090360L); /* 1 */
		d = roundF(d, a, b, c, x[ 1], S12, 3905402710L); /* 2 */
		c = roundF(c, d, a, b, x[ 2], S13,  606105819L); /* 3 */ 
		b = roundF(b, c, d, a, x[ 3], S14, 3250441966L); /* 4 */
		a = roundF(a, b, c, d, x[ 4], S11, 4118548399L); /* 5 */
		d = roundF(d, a, b, c, x[ 5], S12, 1200080426L); /* 6 */
		c = roundF(c, d, a, b, x[ 6], S13, 2821735955L); /* 7 */
		b = roundF(b, c, d, a, x[ 7], S14, 4249261313L); /* 8 */
		a = roundF(a, b, c, d, x[ 8], S11, 1770035416L); /* 9 */
		d = roundF(d, a, b, c, x[ 9], S12, 2336552879L); /* 10 */
		c = roundF(c, d, a, b, x[10], S13, 4294925233L); /* 11 */
		b = roundF(b, c, d, a, x[11], S14, 2304563134L); /* 12 */
		a = roundF(a, b, c, d, x[12], S11, 1804603682L); /* 13 */
		d = roundF(d, a, b, c, x[13], S12, 4254626195L); /* 14 */
		c = roundF(c, d, a, b, x[14], S13, 2792965006L); /* 15 */
		b = roundF(b, c, d, a, x[15], S14, 1236535329L); /* 16 */
		
		a = roundG(a, b,  c,  d,  x[ 1], S21, 4129170786L); /* 17 */
		d = roundG(d, a,  b,  c,  x[ 6], S22, 3225465664L); /* 18 */
		c = roundG(c, d,  a,  b,  x[11], S23,  643717713L); /* 19 */
		b = roundG(b, c,  d,  a,  x[ 0], S24, 3921069994L); /* 20 */
		a = roundG(a, b,  c,  d,  x[ 5], S21, 3593408605L); /* 21 */
		d = roundG(d, a,  b,  c,  x[10], S22,   38016083L); /* 22 */
		c = roundG(c, d,  a,  b,  x[15], S23, 3634488961L); /* 23 */
		b = roundG(b, c,  d,  a,  x[ 4], S24, 3889429448L); /* 24 */
		a = roundG(a, b,  c,  d,  x[ 9], S21,  568446438L); /* 25 */
		d = roundG(d, a,  b,  c,  x[14], S22, 3275163606L); /* 26 */
		c = roundG(c, d,  a,  b,  x[ 3], S23, 4107603335L); /* 27 */
		b = roundG(b, c,  d,  a,  x[ 8], S24, 1163531501L); /* 28 */
		a = roundG(a, b,  c,  d,  x[13], S21, 2850285829L); /* 29 */
		d = roundG(d, a,  b,  c,  x[ 2], S22, 4243563512L); /* 30 */
		c = roundG(c, d,  a,  b,  x[ 7], S23, 1735328473L); /* 31 */
		b = roundG(b, c,  d,  a,  x[12], S24, 2368359562L); /* 32 */

		a = roundH(a, b, c, d, x[5 ], S31, 4294588738L); /* 33 */
		d = roundH(d, a, b, c, x[8 ], S32, 2272392833L); /* 34 */
		c = roundH(c, d, a, b, x[11], S33, 1839030562L); /* 35 */
		b = roundH(b, c, d, a, x[14], S34, 4259657740L); /* 36 */
		a = roundH(a, b, c, d, x[1 ], S31, 2763975236L); /* 37 */
		d = roundH(d, a, b, c, x[4 ], S32, 1272893353L); /* 38 */
		c = roundH(c, d, a, b, x[7 ], S33, 4139469664L); /* 39 */
		b = roundH(b, c, d, a, x[10], S34, 3200236656L); /* 40 */
		a = roundH(a, b, c, d, x[13], S31,  681279174L); /* 41 */
		d = roundH(d, a, b, c, x[0 ], S32, 3936430074L); /* 42 */
		c = roundH(c, d, a, b, x[3 ], S33, 3572445317L); /* 43 */
		b = roundH(b, c, d, a, x[6 ], S34,   76029189L); /* 44 */
		a = roundH(a, b, c, d, x[9 ], S31, 3654602809L); /* 45 */
		d = roundH(d, a, b, c, x[12], S32, 3873151461L); /* 46 */
		c = roundH(c, d, a, b, x[15], S33,  530742520L); /* 47 */
		b = roundH(b, c, d, a, x[2 ], S34, 3299628645L); /* 48 */
		
		a = roundI(a, b, c, d, x[0 ], S41, 4096336452L); /* 49 */
		d = roundI(d, a, b, c, x[7 ], S42, 1126891415L); /* 50 */
		c = roundI(c, d, a, b, x[14], S43, 2878612391L); /* 51 */
		b = roundI(b, c, d, a, x[5 ], S44, 4237533241L); /* 52 */
		a = roundI(a, b, c, d, x[12], S41, 1700485571L); /* 53 */
		d = roundI(d, a, b, c, x[3 ], S42, 2399980690L); /* 54 */
		c = roundI(c, d, a, b, x[10], S43, 4293915773L); /* 55 */
		b = roundI(b, c, d, a, x[1 ], S44, 2240044497L); /* 56 */
		a = roundI(a, b, c, d, x[8 ], S41, 1873313359L); /* 57 */
		d = roundI(d, a, b, c, x[15], S42, 4264355552L); /* 58 */
		c = roundI(c, d, a, b, x[6 ], S43, 2734768916L); /* 59 */
		b = roundI(b, c, d, a, x[13], S44, 1309151649L); /* 60 */
		a = roundI(a, b, c, d, x[4 ], S41, 4149444226L); /* 61 */
		d = roundI(d, a, b, c, x[11], S42, 3174756917L); /* 62 */
		c = roundI(c, d, a, b, x[2 ], S43,  718787259L); /* 63 */
		b = roundI(b, c, d, a, x[9 ], S44, 3951481745L); /* 64 */
		
		// Adds this block's result into the running state used by the next block or by finish.
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	// Encodes input long array to output byte array 
	private void encode(byte[] output, long[] input, int len) {
		int i, j;
		// Writes each word low byte first; len counts output bytes, so 16 means four words.
		for (i = 0, j = 0; j < len; i++, j += 4) {
			output[j] = (byte) (input[i] & 0xff);
			output[j + 1] = (byte) ((input[i] >>> 8) & 0xff);
			output[j + 2] = (byte) ((input[i] >>> 16) & 0xff);
			output[j + 3] = (byte) ((input[i] >>> 24) & 0xff);
		}
	}

	// Decodes input byte array to an long array 
	private void decode(long[] output, byte[] input, int len) {
		int i, j;
		for (i = 0, j = 0; j < len; i++, j += 4)
			output[i] = unsignedByte(input[j]) | (unsignedByte(input[j + 1]) << 8)
					| (unsignedByte(input[j + 2]) << 16)
					| (unsignedByte(input[j + 3]) << 24);
	}
	
	public static long unsignedByte(byte bt) {
		// Keeps a negative byte from sign-extending in decode: -1 gives 255.
		if (bt < 0)
			return (int) bt & 0xff;
		else
			return (int) bt;
	}
	
	public static String toHex(byte ib) {
		char digit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		char[] ob = new char[2];
		// ib widens with sign extension, hence the mask: -96 gives high nibble A and low 0, so
		// "A0".
		ob[0] = digit[(ib >>> 4) & 0X0F];
		ob[1] = digit[ib & 0X0F];
		String s = new String(ob);
		return s;
	}
	
}
