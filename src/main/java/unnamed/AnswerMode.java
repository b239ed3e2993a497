package unnamed;

/**
 * How the app is opened after the system's Answer on a Telecom call, in the order
 * FenleFenConnection.onAnswer switches on: a push call with the page listening only shows it
 * ("fenlefen.sonnerie"), a push call without the page answers it on start ("fenlefen.repondre"),
 * a station call with the page listening only shows it ("fenlefen.appel"), and without the page it
 * is picked up on start ("fenlefen.decrocher").
 */
public enum AnswerMode {
    MONTRER_PUSH,
    REPONDRE_PUSH,
    MONTRER_APPEL,
    DECROCHER_APPEL
}
