/*
 * Receives call information for a query and country and passes it to the keypad's showCallInfo,
 * but only while the result still applies to the live screen and to the current input.
 */
package unnamed;

import jp.quatenex.line.barato.paidcall.common.CallInfoListener;
import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;

final class CallInfoHandler implements CallInfoListener {
  private final CallKeypad owner;

  CallInfoHandler(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onCallInfoReceived(final String query, String country,
      PaidCallDialing conn) {
    // Stale or orphaned results are dropped: empty arguments, a null result, an absent or
    // finishing activity, no selected country, or input that no longer matches.
    if (StringUtils.isEmpty(query)
        || StringUtils.isEmpty(country)
        || conn == null
        || this.owner.activity == null
        || this.owner.activity.isFinishing()
        || this.owner.selectedCountry == null
        || !this.owner.matchesInput(query, country)) {
      return;
    }

    this.owner.showCallInfo(conn);
  }
}
