package stubs.server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;

import unnamed.AuthRequest;
import unnamed.ErrorCode;
import unnamed.OverUnderStatus;
import unnamed.RequestTokenResponse;

/**
 * Stand-in (not the app) for the carriers' age-check sites and the age-check service that asks them, on this
 * server's own address. The service hands the app a request token and the carrier's page for it
 * (retrieveRequestToken); on the page, at /carrier/age, the user names the line and agrees or denies; the carrier
 * sends the browser back with a verifier (SoftBank and Y!mobile: oauth_verifier, au: agprm) or with denied; the
 * service then asks whether the line's subscriber is at least the standard age (checkUserAge), from the birth date
 * that the carrier holds for the line, and keeps the answer for the line's number. The carriers' records of their
 * subscribers' birth dates are what only a test's own call sets (StubServer.setBirthDate).
 */
final class Carriers {

    private final Store store;
    /** The carriers' subscribers' birth dates, by phone number. */
    final Map<String, LocalDate> birthDates = new HashMap<String, LocalDate>();
    /** The age the service found for a line, by phone number: OVER, UNDER or UNDEFINED. */
    final Map<String, OverUnderStatus> ages = new HashMap<String, OverUnderStatus>();
    private final Map<String, Request> requests = new HashMap<String, Request>();

    /** A request token: the carrier, and once the user agreed, the line and the verifier. */
    private static final class Request {
        AuthRequest carrier;
        String phone;
        String verifier;
    }

    Carriers(Store store) {
        this.store = store;
    }

    RequestTokenResponse requestToken(Thrift.Call c) throws TException {
        Request request = new Request();
        request.carrier = Thrift.enumOf(AuthRequest.class, c.i32(2));
        if (request.carrier == null || request.carrier == AuthRequest.NOT_SPECIFIED) {
            throw Talk.fault(ErrorCode.ILLEGAL_ARGUMENT, "no carrier");
        }
        RequestTokenResponse response = new RequestTokenResponse();
        response.requestToken = store.newId('t');
        response.returnUrl = "https://" + store.address + "/carrier/age?oauth_token=" + response.requestToken;
        requests.put(response.requestToken, request);
        return response;
    }

    OverUnderStatus checkUserAge(Thrift.Call c) throws TException {
        Request request = requests.get(c.str(3));
        if (request == null || request.verifier == null || !request.verifier.equals(c.str(4))) {
            throw Talk.fault(ErrorCode.ILLEGAL_ARGUMENT, "no such age-check request");
        }
        requests.remove(c.str(3));
        LocalDate born = birthDates.get(request.phone);
        OverUnderStatus status = born == null ? OverUnderStatus.UNDEFINED
                : Period.between(born, LocalDate.now()).getYears() >= c.i32(5) ? OverUnderStatus.OVER : OverUnderStatus.UNDER;
        ages.put(request.phone, status);
        return status;
    }

    static boolean serves(String path) {
        return path.startsWith("/carrier/");
    }

    /** The carrier's page for a request token, and its answer to the user's choice. */
    Content.Reply answer(Content.Call call) {
        synchronized (store) {
            Request request = requests.get(call.param("oauth_token"));
            if (request == null) {
                return null;
            }
            String back = call.base + "/age-check/callback?";
            if ("deny".equals(call.param("answer"))) {
                return redirect(back + "denied=" + call.param("oauth_token"));
            }
            String phone = call.param("phone") == null ? "" : call.param("phone").replaceAll("[^0-9+]", "");
            if ("agree".equals(call.param("answer")) && birthDates.containsKey(phone)) {
                request.phone = phone;
                request.verifier = store.newId('v');
                return redirect(back + (request.carrier == AuthRequest.JP_AU ? "agprm=" : "oauth_token="
                        + call.param("oauth_token") + "&oauth_verifier=") + request.verifier);
            }
            String page = "<html><body><p>" + (call.param("answer") == null ? "" : "No line of ours has that number.")
                    + "</p><p>Tell the messenger whether you are 18 or older?</p><form action=\"/carrier/age\">"
                    + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + call.param("oauth_token") + "\">"
                    + "Phone number <input name=\"phone\"><button name=\"answer\" value=\"agree\">Agree</button>"
                    + "<button name=\"answer\" value=\"deny\">Deny</button></form></body></html>";
            return new Content.Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Content.Reply redirect(String url) {
        return Content.Reply.status(302).header("Location", url);
    }
}
