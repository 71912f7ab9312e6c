/*
 * Receives row actions from the paper list, each identified by the row position in the adapter.
 */
package unnamed;

public interface MyPaperActionListener {

    void onPublish(int position);

    void onDetection(int position);

    void onLowerRepeatRate(int position);

    void onShare(int position);

    void onOrigin(int position);

    void onCorrect(int position);

}
