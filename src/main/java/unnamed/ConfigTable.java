/*
 * Builds a static int table once at class load; its length comes from ConfigCipher.mix, only the
 * first four slots are filled, and any remaining slots stay zero.
 */
package unnamed;

public abstract class ConfigTable
{
    public static final int[] TABLE;

    static
    {
        final int[] array = new int[ConfigCipher.mix(0x4DB8228 & ~1900553541 | 0x402868D0, 0x44F3CA6C & 0x71482545 | 0x6A284DC5, -1735632017, 105645362) ^ 1887658390 % 1402961682];
        array[0] = 1023545143;
        array[1] = 398190786;
        array[2] = 81963201;
        array[3] = 777139846;
        TABLE = array;
    }
}
