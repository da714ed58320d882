// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the app's merged dispatchers call (TaskRunner2): a step on a cy.
package yads;

public class wo2 {
    public static Object a(cy target) { target.steps++; return kotlin.Unit.INSTANCE; }
}
