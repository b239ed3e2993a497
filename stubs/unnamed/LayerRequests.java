// Stands for protobuf-lite's Internal.ProtobufList: the list behind a repeated message field.
package unnamed;

import java.util.List;

public interface LayerRequests extends List {
}
