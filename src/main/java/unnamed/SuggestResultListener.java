/*
 * Receives suggestion results for a keyword range from start to end in the input text.
 */
package unnamed;

import java.util.List;

interface SuggestResultListener {
   void onSuggestionsReady(CharSequence query, int start, int end, List items);
}
