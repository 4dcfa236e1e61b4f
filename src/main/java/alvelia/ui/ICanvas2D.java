package alvelia.ui;

/**
 * A 2D canvas.
 */
public interface ICanvas2D extends ICanvasBase
{
}
