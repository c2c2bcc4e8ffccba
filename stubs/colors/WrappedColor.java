// Stand-in for WrappedColor under its real name (PVHgYF.CBqmGP holds the code).
package colors;

public class WrappedColor extends PVHgYF.CBqmGP {
}
