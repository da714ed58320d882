// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a job that b runs once (counted).
package yads;

public class cb4 {
    public int runs;
    public static void b(cb4 job) { job.runs++; }
}
