// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: holds a service.
package yads;

public class ServiceHolder {
    public Object service;
    public static Object unwrap(ServiceHolder holder) { return holder.service; }
}
