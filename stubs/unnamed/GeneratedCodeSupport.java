// Stands for the helper R8 outlined from generated protobuf-lite messages: the switch index of a
// GeneratedMessageLite.MethodToInvoke (0 memoized init, 1 set init, 2 build info, 3 new instance,
// 4 new builder, 5 default instance, 6 parser).
package unnamed;

public final class GeneratedCodeSupport {

    private GeneratedCodeSupport() {
    }

    public static int methodOrdinal(int method) {
        return method;
    }
}
