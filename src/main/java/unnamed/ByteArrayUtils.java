package unnamed;

public class ByteArrayUtils {
    /**
     * 合并byte[]数组 （不改变原数组）
     * @param byteArray 要合并的数组
     * @return 合并后的数组
     */
    public static byte[] concat(byte[]... byteArray) {
        // The first pass sums lengths, the second copies in argument order. For example, lengths 2
        // and 3 give a 5-byte result. No arguments give an empty array.
        int size = 0;
        for (int i = 0; i < byteArray.length; i++) {
            size += byteArray[i].length;
        }

        byte[] result = new byte[size];
        size = 0;
        for (int i = 0; i < byteArray.length; i++) {
            System.arraycopy(byteArray[i], 0, result, size, byteArray[i].length);
            size += byteArray[i].length;
        }

        return result;
    }

    /**
     * Each byte as two digits in the given radix (16: lower-case hex), as ASCII bytes.
     */
    public static byte[] encode(byte[] data, int radix) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            String digits = Integer.toString(b & 0xff, radix);
            if (digits.length() < 2) {
                sb.append('0');
            }
            sb.append(digits);
        }
        return sb.toString().getBytes();
    }

    /**
     * The reverse of encode: two digits in the given radix per byte.
     */
    public static byte[] decode(String text, int radix) {
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), radix);
        }
        return result;
    }

    /**
     * The bytes after the first prefixLength ones; an empty array for null or a shorter input.
     */
    public static byte[] stripPrefix(byte[] data, int prefixLength) {
        if (data == null || data.length <= prefixLength) {
            return new byte[0];
        }
        byte[] result = new byte[data.length - prefixLength];
        System.arraycopy(data, prefixLength, result, 0, result.length);
        return result;
    }
}
