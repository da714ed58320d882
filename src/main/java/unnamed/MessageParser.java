package unnamed;

import org.chromium.net.internal.com.google.protobuf.zzbe;

/**
 * Parse contract; failures surface as the checked zzbe exception.
 */
public interface MessageParser<MessageType> {
    // Этот метод преобразует сырые данные в готовый объект.
    ParsedMessage parse(CodedInput dataStream, ExtensionLookup extensionRegistry) throws zzbe;
}
