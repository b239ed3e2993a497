// Stands for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser, the parser every
// generated message keeps in its PARSER field.
package unnamed;

public final class MessageParserImpl implements MessageParser {

    public MessageParserImpl() {
    }
}
