package alvelia.ui;

/**
 * A canvas.
 */
public interface ICanvasBase
{
}
