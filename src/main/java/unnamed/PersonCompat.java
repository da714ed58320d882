/*
 * Mutable person record with key-based identity and converters to and from the platform Person.
 * equals and hashCode use the key when it is set. When the key is absent they fall back to the
 * name, uri and both flags. PersonConverter copies every field across and converts the icon
 * through IconCompat only when one is present.
 */
package unnamed;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat {

  /** The name of the person. */
  public CharSequence name;

  /** The icon of the person. */
  public IconCompat icon;

  /** A URI for this person. */
  public String uri;

  /** A key for this person. */
  public String key;

  /** A value signifying if this person is a bot. */
  public boolean bot;

  /** A value signifying if this person is important. */
  public boolean important;

  @Override
  public final boolean equals(Object other) {
    if (other == null) return false;
    if (!(other instanceof PersonCompat)) return false;
    PersonCompat p = (PersonCompat) other;
    // Only when both keys are null are the other fields compared. If either key is set, the keys
    // alone decide, so a null key never equals a non-null one.
    if (this.key == null && p.key == null) {
      // Names are compared as strings through Objects.toString, so CharSequences of different
      // classes with the same text count as equal. The icon never takes part in equality.
      return Objects.equals(Objects.toString(this.name), Objects.toString(p.name))
          && Objects.equals(this.uri, p.uri)
          && Boolean.valueOf(this.bot).equals(p.bot)
          && Boolean.valueOf(this.important).equals(p.important);
    } else {
      return Objects.equals(this.key, p.key);
    }
  }

  @Override
  public final int hashCode() {
    // Follows equals: when a key is set, only the key feeds the hash.
    return this.key != null
        ? this.key.hashCode()
        : Objects.hash(Objects.toString(this.name), this.uri, this.bot, this.important);
  }

  public static final class PersonConverter {
    public static PersonCompat fromPlatform(Person person) {
      CharSequence name = person.getName();
      IconCompat icon;
      if (person.getIcon() != null) {
        Icon platformIcon = person.getIcon();
        PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        icon = IconCompat.createFromIcon(platformIcon);
      } else {
        icon = null;
      }
      String uri = person.getUri();
      String key = person.getKey();
      boolean bot = person.isBot();
      boolean important = person.isImportant();
      PersonCompat result = new PersonCompat();
      result.name = name;
      result.icon = icon;
      result.uri = uri;
      result.key = key;
      result.bot = bot;
      result.important = important;
      return result;
    }

    public static Person toPlatform(PersonCompat person) {
      Person.Builder builder = new Person.Builder().setName(person.name);
      IconCompat icon = person.icon;
      // A null icon is passed on as null without calling toIcon.
      return builder
          .setIcon(icon != null ? icon.toIcon(null) : null)
          .setUri(person.uri)
          .setKey(person.key)
          .setBot(person.bot)
          .setImportant(person.important)
          .build();
    }
  }
}
