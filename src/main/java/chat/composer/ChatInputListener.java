package chat.composer;

/**
 * Marker interface for the host given to ChatInputHolder; declares no methods.
 */
public interface ChatInputListener {

}
