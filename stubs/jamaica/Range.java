package jamaica;

// Stand-in for the jamaica library's Range (not the real library): start, count and step of an index range.
public class Range {
    final int start,count,step;
    public Range(int start,int count,int step){this.start=start;this.count=count;this.step=step;}
}
