/*
 * Immutable snapshot of a ringing call's details: state and caller, an optional name, motif,
 * agency, advisor, identified and source names, transfer note and caller position, and an
 * anonymity flag. equals, hashCode and toString each cover every field. Two snapshots with equal
 * values therefore compare equal and hash alike.
 */
package unnamed;

public final class RingDetails {
    public final String state;
    public final String caller;
    public final String name;
    public final String motif;
    public final String agency;
    public final String advisor;
    public final String identifiedName;
    public final String sourceName;
    public final TransferNote transferNote;
    public final String callerPosition;
    public final boolean anonymous;

    /**
     * etat and appelant are dereferenced directly in equals and hashCode, so they must be
     * non-null. The other strings and the note may be null.
     */
    public RingDetails(String etat, String appelant, String nom, String motif, String agence, String conseiller, String nomIdentifie, String sourceNom, TransferNote noteTransfert, String posteAppelant, boolean anonyme) {
        this.state = etat;
        this.caller = appelant;
        this.name = nom;
        this.motif = motif;
        this.agency = agence;
        this.advisor = conseiller;
        this.identifiedName = nomIdentifie;
        this.sourceName = sourceNom;
        this.transferNote = noteTransfert;
        this.callerPosition = posteAppelant;
        this.anonymous = anonyme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RingDetails)) {
                return false;
            }
            RingDetails ringDetails = (RingDetails) obj;
            // state and caller use plain equals and the rest nullSafeEquals, so nulls in the
            // optional fields only match other nulls. The anonymous flag must also match.
            if (!this.state.equals(ringDetails.state) || !this.caller.equals(ringDetails.caller) || !CallRingController.nullSafeEquals(this.name, ringDetails.name) || !CallRingController.nullSafeEquals(this.motif, ringDetails.motif) || !CallRingController.nullSafeEquals(this.agency, ringDetails.agency) || !CallRingController.nullSafeEquals(this.advisor, ringDetails.advisor) || !CallRingController.nullSafeEquals(this.identifiedName, ringDetails.identifiedName) || !CallRingController.nullSafeEquals(this.sourceName, ringDetails.sourceName) || !CallRingController.nullSafeEquals(this.transferNote, ringDetails.transferNote) || !CallRingController.nullSafeEquals(this.callerPosition, ringDetails.callerPosition) || this.anonymous != ringDetails.anonymous) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from state's hash times 31, combined with caller and 31. Each later field
        // then adds its hash, 0 when null, and the total is multiplied by 31.
        int iInnerHash = StringConcat.combineHash(this.state.hashCode() * 31, this.caller, 31);
        int iHashCode = 0;
        String str0 = this.name;
        int iHashCode1 = (iInnerHash + (str0 == null ? 0 : str0.hashCode())) * 31;
        String str = this.motif;
        int iHashCode2 = (iHashCode1 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.agency;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.advisor;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.identifiedName;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.sourceName;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        TransferNote note = this.transferNote;
        int iHashCode7 = (iHashCode6 + (note == null ? 0 : note.hashCode())) * 31;
        String str6 = this.callerPosition;
        // When callerPosition is null, its contribution stays 0, matching how the other optional
        // fields treat null.
        if (str6 != null) {
            iHashCode = str6.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, and it is added last without a
        // further multiply.
        return Boolean.hashCode(this.anonymous) + ((iHashCode7 + iHashCode) * 31);
    }

    @Override
    public final String toString() {
        // Labels use the constructor parameter names such as etat, appelant and nomIdentifie, not
        // the field names, so logs show those labels.
        return "DetailsSonnerie(etat=" + this.state + ", appelant=" + this.caller + ", nom=" + this.name + ", motif=" + this.motif + ", agence=" + this.agency + ", conseiller=" + this.advisor + ", nomIdentifie=" + this.identifiedName + ", sourceNom=" + this.sourceName + ", noteTransfert=" + this.transferNote + ", posteAppelant=" + this.callerPosition + ", anonyme=" + this.anonymous + ")";
    }
}
