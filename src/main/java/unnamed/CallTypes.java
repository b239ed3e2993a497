package unnamed;

public abstract class CallTypes {

      /**
       * Lists every CallStatus value in declaration order.
       */
      public static final EntryList allStates = DescriptorKind.entriesOf(CallStatus.values());

}
